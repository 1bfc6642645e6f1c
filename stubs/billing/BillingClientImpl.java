// Stand-in for the billing client and the store behind it: one subscription for sale, purchases only a test records.
package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.b_2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import billingsupport.BillingUtils;
import billingsupport.LogEvent;
import setup.ClientParams;

/**
 * The store keeps its purchase records in its own preferences file, one JSON record per product id, and
 * tells connected clients about changes by a broadcast within the app. Nothing in the app can pay: a
 * purchase flow ends cancelled ({@link com.android.billingclient.api.ProxyBillingActivity}), and only
 * {@link #recordPurchase}, which tests call, records a purchase.
 */
public final class BillingClientImpl {
    static final String ACTION_PURCHASES_UPDATED = "billing.PURCHASES_UPDATED";
    private static final String STORE_FILE = "billing_store";
    private static final String SUBSCRIPTION_ID = "premium";
    private static final String SUBSCRIPTION_PRICE = "$1.99";

    /** Library version sent with buy requests. */
    public final String b = "stand-in";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final PurchasesReceiver d;
    public final Context e;
    /** Features of the connected store: subscriptions (i), extra buy params (k), offer tokens (m),
     *  product packages (n), multi-item purchases (o), ProductDetails (p), alternative billing (u). */
    public boolean i;
    public boolean k;
    public final boolean l;
    public boolean m;
    public boolean n;
    public boolean o;
    public boolean p;
    public final ClientParams t;
    public final boolean u = false;
    private ExecutorService executor;

    public BillingClientImpl(ClientParams params, Context context, PurchasesUpdatedListener listener) {
        this.t = params;
        this.l = params.enablePendingPurchases;
        this.e = context.getApplicationContext();
        this.d = new PurchasesReceiver(listener);
    }

    /** Hands the store's purchase updates to the app's listener while the client is connected. */
    public static final class PurchasesReceiver extends BroadcastReceiver {
        public final PurchasesUpdatedListener b;

        PurchasesReceiver(PurchasesUpdatedListener listener) {
            this.b = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            List<Purchase> purchases = null;
            String json = intent.getStringExtra("INAPP_PURCHASE_DATA");
            try {
                if (json != null) {
                    purchases = new ArrayList<>();
                    purchases.add(new Purchase(json));
                }
            } catch (JSONException ex) {
                BillingUtils.warnWithCause("BillingClient", "Got an unreadable purchase record.", ex);
                purchases = null;
            }
            b.onPurchasesUpdated(new BillingResult(intent.getIntExtra("RESPONSE_CODE", 6),
                    intent.getStringExtra("DEBUG_MESSAGE")), purchases);
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
            IntentFilter filter = new IntentFilter(ACTION_PURCHASES_UPDATED);
            if (Build.VERSION.SDK_INT >= 33) {
                e.registerReceiver(d, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                e.registerReceiver(d, filter);
            }
            i = k = m = n = o = p = true;
        }
        c.post(() -> listener.onBillingSetupFinished(b_2.i));
    }

    public void endConnection() {
        if (executor != null) {
            e.unregisterReceiver(d);
            executor.shutdownNow();
            executor = null;
        }
    }

    public boolean k() {
        return executor != null;
    }

    public void queryProductDetailsAsync(List<String> productIds, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        ProductDetails product = find(e, SUBSCRIPTION_ID);
        if (k() && productIds.contains(product.c)) {
            found.add(product);
        }
        c.post(() -> listener.onProductDetailsResponse(k() ? b_2.i : b_2.j, found));
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        List<Purchase> owned = new ArrayList<>();
        if (k()) {
            for (Object json : store(e).getAll().values()) {
                try {
                    Purchase purchase = new Purchase((String) json);
                    ProductDetails product = find(e, purchase.c.optString("productId"));
                    if (product != null && product.d.equals(productType)) {
                        owned.add(purchase);
                    }
                } catch (JSONException ex) {
                    BillingUtils.warnWithCause("BillingClient", "Skipped an unreadable purchase record.", ex);
                }
            }
        }
        c.post(() -> listener.onQueryPurchasesResponse(k() ? b_2.i : b_2.j, owned));
    }

    public void acknowledgePurchase(String purchaseToken, AcknowledgePurchaseResponseListener listener) {
        BillingResult result = b_2.j;
        if (k()) {
            result = b_2.a(8, "No purchase has this token.");
            SharedPreferences store = store(e);
            for (String productId : store.getAll().keySet()) {
                try {
                    JSONObject record = new JSONObject(store.getString(productId, "{}"));
                    if (record.optString("purchaseToken").equals(purchaseToken)) {
                        store.edit().putString(productId, record.put("acknowledged", true).toString()).apply();
                        result = b_2.i;
                    }
                } catch (JSONException ex) {
                    BillingUtils.warnWithCause("BillingClient", "Skipped an unreadable purchase record.", ex);
                }
            }
        }
        BillingResult answer = result;
        c.post(() -> listener.onAcknowledgePurchaseResponse(answer));
    }

    /** Runs a store request off the main thread; null when the client is not connected. */
    public <T> Future<T> q(Callable<T> callable, long timeoutMillis, Runnable onTimeout, Handler handler) {
        if (executor == null) {
            return null;
        }
        Future<T> future = executor.submit(callable);
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                BillingUtils.warn("BillingClient", "A store request took too long and was cancelled.");
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeoutMillis);
        return future;
    }

    /** Logs a failed client operation. */
    public void r(LogEvent event) {
        Log.w("BillingClient", event.toString());
    }

    /** Tells the app's listener how a purchase flow ended when it carries no purchase. */
    public void m(BillingResult result) {
        d.b.onPurchasesUpdated(result, null);
    }

    /** The store's answer to a buy request: OK to open the purchase flow, or why not. */
    Bundle buyIntent(String productId, String productType) {
        ProductDetails product = find(e, productId);
        Bundle response = new Bundle();
        if (product == null || !product.d.equals(productType)) {
            response.putInt("RESPONSE_CODE", 4);
            response.putString("DEBUG_MESSAGE", "Item is not available for purchase.");
        } else if (store(e).contains(productId)) {
            response.putInt("RESPONSE_CODE", 7);
            response.putString("DEBUG_MESSAGE", "Item is already owned.");
        } else {
            response.putInt("RESPONSE_CODE", 0);
        }
        return response;
    }

    private static ProductDetails find(Context context, String productId) {
        return SUBSCRIPTION_ID.equals(productId)
                ? new ProductDetails(SUBSCRIPTION_ID, "subs", context.getPackageName(), SUBSCRIPTION_PRICE) : null;
    }

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences(STORE_FILE, Context.MODE_PRIVATE);
    }

    /** The store's side: tells connected clients of this app about a purchase update. */
    public static void sendPurchasesUpdated(Context context, BillingResult result, String purchaseJson) {
        context.sendBroadcast(new Intent(ACTION_PURCHASES_UPDATED).setPackage(context.getPackageName())
                .putExtra("RESPONSE_CODE", result.a)
                .putExtra("DEBUG_MESSAGE", result.b)
                .putExtra("INAPP_PURCHASE_DATA", purchaseJson));
    }

    /**
     * For tests only: records a paid purchase of productId as the store would once a payment went through,
     * and tells connected clients. The record is unacknowledged until the app acknowledges it.
     */
    public static Purchase recordPurchase(Context context, String productId) throws JSONException {
        if (find(context, productId) == null) {
            throw new IllegalArgumentException("The store does not sell " + productId);
        }
        String json = new JSONObject()
                .put("orderId", "order-" + UUID.randomUUID())
                .put("packageName", context.getPackageName())
                .put("productId", productId)
                .put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", 0) // paid; 4 would be a pending payment
                .put("purchaseToken", UUID.randomUUID().toString())
                .put("acknowledged", false)
                .toString();
        store(context).edit().putString(productId, json).apply();
        sendPurchasesUpdated(context, b_2.i, json);
        return new Purchase(json);
    }
}
