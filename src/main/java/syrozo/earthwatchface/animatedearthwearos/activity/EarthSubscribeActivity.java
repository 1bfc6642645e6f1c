package syrozo.earthwatchface.animatedearthwearos.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.sytanex.ui.BackClickListener;
import app.sytanex.ui.MultiCallbackListener;
import app.sytanex.ui.PurchaseUpdateHandler;
import app.sytanex.ui.PurchaseUpdateListener;
import app.sytanex.ui.SubscribeClickListener;
import app.sytanex.ui.SubscribeResultHandler;
import app.ui.PreferenceStore;
import billing.BillingClientImpl;
import billing.ProductDetails;
import databinding.SubscribeBinding;
import screens.HostActivity;
import setup.ClientParams;

/**
 * The subscribe screen: shows the premium subscription's price and starts its purchase. A confirmed
 * purchase, once acknowledged, is stored as "isRemoveAd" and "Premium" (SubscribeResultHandler), which
 * removes the ads and unlocks the shortcut toggle.
 */
public final class EarthSubscribeActivity extends HostActivity {
    /** The store's product id of the premium subscription. */
    public static final String PRODUCT_ID = "premium";

    public Activity context;
    public SubscribeBinding binding;
    public PreferenceStore earthPreferenceBilling;
    public BillingClientImpl billingClient;
    /** The products of the latest query, the one the subscribe button buys first. */
    public List<ProductDetails> productDetailsList = new ArrayList<>();
    /** Every product queried so far; the price shown is the first one's. */
    public final ArrayList<ProductDetails> products = new ArrayList<>();

    /** Button of the offline dialog that PromptCheck shows: it only closes the dialog. */
    public static final class DismissClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SubscribeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        earthPreferenceBilling = new PreferenceStore(this);
        binding.btnBack.setOnClickListener(new BackClickListener(this));
        binding.btnSubscribe.setOnClickListener(new SubscribeClickListener(this));

        billingClient = new BillingClientImpl(new ClientParams(), this, new PurchaseUpdateHandler(this));
        billingClient.startConnection(setupResult -> {
            if (setupResult.a != 0) {
                return;
            }
            billingClient.queryProductDetailsAsync(Collections.singletonList(PRODUCT_ID), (result, list) -> {
                productDetailsList = list;
                new MultiCallbackListener(this).onQueryResult(result, list);
            });
            billingClient.queryPurchasesAsync("subs", new PurchaseUpdateListener(this)::handlePurchases);
        });
    }

    /** A paid purchase that is not yet acknowledged gets acknowledged; a pending one waits for its update. */
    public void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
            acknowledgePurchase(purchase);
        }
    }

    public void acknowledgePurchase(Purchase purchase) {
        billingClient.acknowledgePurchase(purchase.getPurchaseToken(),
                new SubscribeResultHandler(this)::onPremiumPurchaseResult);
    }

    @Override
    protected void onDestroy() {
        billingClient.endConnection();
        super.onDestroy();
    }
}
