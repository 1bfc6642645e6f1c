/*
 * Starts a subscription purchase on click. The first entry of the activity's productDetailsList
 * becomes billing flow parameters, which are validated and then launched through
 * ProxyBillingActivity with the returned buy intent. The data passes through a
 * ProductDetailsParams builder, a one-element list and a BillingFlowParams object. Its fields are
 * read back later while the request Bundle is built. The activity's billingClient is created on
 * first use and kept on the activity, so later clicks reuse it. Most failure paths pick a numeric
 * reason and a b_2 result, log a BillingLogs failure event through the client's r method, pass the
 * result to its m method, and return.
 */
package app.sytanex.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import syrozo.earthwatchface.animatedearthwearos.R;
import syrozo.earthwatchface.animatedearthwearos.activity.EarthSubscribeActivity;

import billing.BillingClientImpl;
import billing.BillingFlowParams;
import billing.BillingLogs;
import billing.BuyIntentCall;
import billing.BuyIntentExtraParamsCall;
import billing.ProductDetails;

import billingsupport.BillingUtils;
import billingsupport.Checks;
import billingsupport.LogEvent;
import billingsupport.ReadOnlyList;
import billingsupport.ReadOnlyListIterator;

import collect.ArrayBackedList;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import util.AppLog;

import prompts.PromptCheck;

import kotlin.jvm.internal.Intrinsics;

import setup.ClientParams;

public final class SubscribeClickListener implements View.OnClickListener {
    /**
     * Supplies the product list, the slot that holds the billing client, and the context used to
     * start the purchase activity.
     */
    public final EarthSubscribeActivity subscribeActivity;

    public SubscribeClickListener(EarthSubscribeActivity subscribeActivity) {
        this.subscribeActivity = subscribeActivity;
    }

    // Builds the billing flow for the first loaded product and launches the purchase screen.
    @Override
    public final void onClick(final View it) {
        EarthSubscribeActivity activity = subscribeActivity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Nothing happens unless PromptCheck.check returns true. It receives a
        // DismissClickListener and the alert dialog theme.
        if (PromptCheck.check(activity, new EarthSubscribeActivity.DismissClickListener(), R.style.AlertDialogTheme)) {
            // With an empty product list, the user sees only "Something went wrong..." and no
            // billing call is made.
            if (activity.productDetailsList.size() > 0) {
                BillingFlowParams.ProductDetailsParams[] paramsArray = new BillingFlowParams.ProductDetailsParams[1];
                BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = new BillingFlowParams.ProductDetailsParams.Builder();
                // Only the first loaded product is ever bought. Any further entries in
                // productDetailsList are ignored.
                ProductDetails productDetails = activity.productDetailsList.get(0);
                paramsBuilder.a = productDetails;
                // The offer token comes from the b field of the object returned by
                // productDetails.a(). If that object or its b is null, builder.b stays unset.
                if (productDetails.a() != null) {
                    Objects.requireNonNull(productDetails.a());
                    String offerToken = productDetails.a().b;
                    if (offerToken != null) {
                        paramsBuilder.b = offerToken;
                    }
                }
                Checks.checkNotNull(paramsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
                // A non-null h makes the offer token mandatory. A product with h set but no token
                // from the step above is rejected by Checks.checkNotNull with the offerToken
                // message.
                if (paramsBuilder.a.h != null) {
                    Checks.checkNotNull(paramsBuilder.b, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
                }
                paramsArray[0] = new BillingFlowParams.ProductDetailsParams(paramsBuilder);
                // The one-element array is copied into an ArrayList so the validation loops below
                // can read it by index.
                ArrayBackedList paramsCollection = ArrayBackedList.of(paramsArray);
                ArrayList paramsList = new ArrayList<>(paramsCollection);
                boolean hasProducts = !paramsList.isEmpty();
                if (!hasProducts) {
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }
                BillingFlowParams.ProductDetailsParams firstParams = (BillingFlowParams.ProductDetailsParams) paramsList.get(0);
                // Index 0 is never compared with itself. Later entries must share the first
                // entry's d value unless they are "play_pass_subs". With the single product built
                // above, this loop only checks it for null.
                for (int index = 0; index < paramsList.size(); index++) {
                    BillingFlowParams.ProductDetailsParams params = (BillingFlowParams.ProductDetailsParams) paramsList.get(index);
                    if (params == null) {
                        throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                    }
                    if (index != 0 && !params.a.d.equals(firstParams.a.d) && !params.a.d.equals("play_pass_subs")) {
                        throw new IllegalArgumentException("All products should have same ProductType.");
                    }
                }
                String packageName = firstParams.a.b();
                // The package rule is skipped when the first or the current entry is
                // "play_pass_subs". The first entry always matches itself, so a single product
                // always passes.
                for (BillingFlowParams.ProductDetailsParams params : (ArrayList<BillingFlowParams.ProductDetailsParams>) paramsList) {
                    if (!firstParams.a.d.equals("play_pass_subs") && !params.a.d.equals("play_pass_subs") && !packageName.equals(params.a.b())) {
                        throw new IllegalArgumentException("All products must have the same package name.");
                    }
                }
                BillingFlowParams flowParams = new BillingFlowParams();
                // a is true exactly when the first product's b() is non-empty. A true a is enough
                // to make hasExtraParams 1 further down.
                flowParams.a = hasProducts && !((BillingFlowParams.ProductDetailsParams) paramsList.get(0)).a.b().isEmpty();
                flowParams.b = null;
                flowParams.c = null;
                // Both tested values are the null literal, so hasOldPurchase is 0 and
                // hasExternalTransaction is false. The either-or check below therefore cannot
                // throw here.
                int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
                boolean hasExternalTransaction = !TextUtils.isEmpty(null);
                if (hasOldPurchase != 0 && hasExternalTransaction) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }
                // No subscription change is requested: a and b are null tokens and c is 0. A zero
                // c keeps prorationMode out of the request Bundle later.
                BillingFlowParams.SubscriptionUpdateParams updateParams = new BillingFlowParams.SubscriptionUpdateParams();
                updateParams.a = null;
                updateParams.c = 0;
                updateParams.b = null;
                flowParams.d = updateParams;
                // f starts empty, so skuDetailsList below is empty and the bundle code takes the
                // ProductDetails branch.
                flowParams.f = new ArrayList<>();
                flowParams.g = false;
                // e holds a read-only copy of the validated list, and the launch code iterates e.
                flowParams.e = ReadOnlyList.copyOf(paramsList);
                // Created lazily with a new ClientParams and the EmptyPurchasesListener, whose
                // callback is empty. It is stored on the activity so later clicks reuse the same
                // client.
                if (activity.billingClient == null) {
                    ClientParams clientParams = new ClientParams();
                    EmptyPurchasesListener listener = EmptyPurchasesListener.instance;
                    activity.billingClient = new BillingClientImpl(clientParams, activity, listener);
                }
                BillingClientImpl billingClient = activity.billingClient;
                Intrinsics.checkNotNull(billingClient);
                Activity context = activity.context;
                // An unset context throws UninitializedPropertyAccessException. The throw null
                // after it is never reached.
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                // If the client's d or d.b is null, the flow only logs a reason 12 failure with
                // b_2.q through r. It returns without calling m or starting anything.
                if (billingClient.d != null && billingClient.d.b != null) {
                    BillingResult result;
                    LogEvent logEvent;
                    // If k() returns false, reason 2 with b_2.j is logged and passed to m after
                    // the outer branch ends.
                    if (!billingClient.k()) {
                        result = com.android.billingclient.api.b_2.j;
                        logEvent = BillingLogs.failure(2, 2, result);
                    } else {
                        ArrayList skuDetailsList = new ArrayList<>();
                        skuDetailsList.addAll(flowParams.f);
                        ReadOnlyList productParamsList = flowParams.e;
                        Iterator iterator = skuDetailsList.iterator();
                        // skuDetails is null here because f was set to an empty list.
                        SkuDetails skuDetails = (SkuDetails) (iterator.hasNext() ? iterator.next() : null);
                        ReadOnlyListIterator paramsIterator = (ReadOnlyListIterator) productParamsList.listIterator(0);
                        // launchParams is the first, and here the only, product params. Its a
                        // supplies productId from c and productType from d.
                        BillingFlowParams.ProductDetailsParams launchParams = (BillingFlowParams.ProductDetailsParams) (paramsIterator.hasNext() ? paramsIterator.next() : null);
                        if (skuDetails != null) {
                            throw null;
                        }
                        ProductDetails launchDetails = launchParams.a;
                        String productId = launchDetails.c;
                        String productType = launchDetails.d;
                        // A "subs" product goes on only when the client's i flag is true.
                        // Otherwise control falls past this block to the reason 9 subscription
                        // warning.
                        if (!productType.equals("subs") || billingClient.i) {
                            BillingFlowParams.SubscriptionUpdateParams update;
                            int hasExtraParams;
                            // hasExtraParams is 0 only when every optional field is null, false or
                            // zero. With flowParams.a true, as set above for a non-empty b(), it
                            // is 1.
                            if (flowParams.b == null && flowParams.c == null && (update = flowParams.d).b == null && update.c == 0 && !flowParams.a && !flowParams.g) {
                                hasExtraParams = 0;
                            } else {
                                hasExtraParams = 1;
                            }
                            int reason;
                            BillingResult failure;
                            LogEvent failureEvent;
                            // The checks run in order and the first match wins. Extra params
                            // without k give reason 18. More than one SkuDetails without o gives
                            // 19. A non-empty product list without p gives 20.
                            if (hasExtraParams != 0 && !billingClient.k) {
                                BillingUtils.warn("BillingClient", "Current client doesn't support extra params for buy intent.");
                                reason = 18;
                                failure = com.android.billingclient.api.b_2.f;
                                failureEvent = BillingLogs.failure(reason, 2, failure);
                            } else if (skuDetailsList.size() > 1 && !billingClient.o) {
                                BillingUtils.warn("BillingClient", "Current client doesn't support multi-item purchases.");
                                reason = 19;
                                failure = com.android.billingclient.api.b_2.m;
                                failureEvent = BillingLogs.failure(reason, 2, failure);
                            } else if (productParamsList.isEmpty() || billingClient.p) {
                                int launchReason;
                                // The labeled block lets each launch failure break out with
                                // launchReason and failure set, so it reaches the shared logging
                                // after the block. Success returns from inside.
                                launch: {
                                    int defaultFailureReason;
                                    Callable callable;
                                    Handler handler;
                                    // With k true, the request goes through
                                    // BuyIntentExtraParamsCall with a Bundle of options. Otherwise
                                    // a plain BuyIntentCall with the value 1 is used and no Bundle
                                    // is built.
                                    if (billingClient.k) {
                                        boolean pendingPurchasesEnabled = billingClient.l;
                                        Objects.requireNonNull(billingClient.t);
                                        Objects.requireNonNull(billingClient.t);
                                        boolean alternativeBillingEnabled = billingClient.u;
                                        // libraryVersion comes from the client's b field and is
                                        // always written, so the Bundle always has at least this
                                        // key.
                                        String libraryVersion = billingClient.b;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("playBillingLibraryVersion", libraryVersion);
                                        int prorationMode = flowParams.d.c;
                                        // A zero c, which is what this listener sets, leaves
                                        // prorationMode out of the Bundle.
                                        if (prorationMode != 0) {
                                            bundle.putInt("prorationMode", prorationMode);
                                        }
                                        if (!TextUtils.isEmpty(flowParams.b)) {
                                            bundle.putString("accountId", flowParams.b);
                                        }
                                        if (!TextUtils.isEmpty(flowParams.c)) {
                                            bundle.putString("obfuscatedProfileId", flowParams.c);
                                        }
                                        if (flowParams.g) {
                                            bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                        }
                                        // Each test on the null literal finds it empty, so this
                                        // key and the similar ones below are never added.
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putStringArrayList("skusToReplace",
                                                    new ArrayList<>(Arrays.asList(new String[]{null})));
                                        }
                                        if (!TextUtils.isEmpty(flowParams.d.a)) {
                                            bundle.putString("oldSkuPurchaseToken", flowParams.d.a);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("oldSkuPurchaseId", null);
                                        }
                                        if (!TextUtils.isEmpty(flowParams.d.b)) {
                                            bundle.putString("originalExternalTransactionId", flowParams.d.b);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("paymentsPurchaseParams", null);
                                        }
                                        // These two flags come from the client's l and u fields,
                                        // read above.
                                        if (pendingPurchasesEnabled) {
                                            bundle.putBoolean("enablePendingPurchases", true);
                                        }
                                        if (alternativeBillingEnabled) {
                                            bundle.putBoolean("enableAlternativeBilling", true);
                                        }
                                        // Only one of the two list layouts is written. SkuDetails
                                        // lists use this branch and ProductDetails lists use the
                                        // else branch. This click reaches the else branch because
                                        // f is empty.
                                        if (!skuDetailsList.isEmpty()) {
                                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                            new ArrayList<>();
                                            new ArrayList<>();
                                            new ArrayList<>();
                                            new ArrayList<>();
                                            Iterator skuIterator = skuDetailsList.iterator();
                                            if (skuIterator.hasNext()) {
                                                Objects.requireNonNull((SkuDetails) skuIterator.next());
                                                throw null;
                                            }
                                            if (!skuDetailsTokens.isEmpty()) {
                                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                            }
                                            if (skuDetailsList.size() > 1) {
                                                ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                                ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                                if (1 < skuDetailsList.size()) {
                                                    Objects.requireNonNull((SkuDetails) skuDetailsList.get(1));
                                                    throw null;
                                                }
                                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                            }
                                        } else {
                                            // Sized size() - 1 because index 0 is the launched
                                            // product and is not repeated as an additional item.
                                            // For one product the capacity is 0.
                                            ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                            ArrayList<String> offerIdTokens = new ArrayList<>();
                                            ArrayList<String> serializedDocIds = new ArrayList<>();
                                            // For each product, a non-empty f goes into
                                            // skuDetailsTokens and a non-empty g into
                                            // serializedDocIds. Its offer token b is added even
                                            // when null, and entries after index 0 add their c and
                                            // d to the additional lists. With one product,
                                            // offerIdTokens has one element and the additional
                                            // lists stay empty.
                                            for (int index = 0; index < productParamsList.size(); index++) {
                                                BillingFlowParams.ProductDetailsParams params = (BillingFlowParams.ProductDetailsParams) productParamsList.get(index);
                                                ProductDetails details = params.a;
                                                if (!details.f.isEmpty()) {
                                                    skuDetailsTokens.add(details.f);
                                                }
                                                offerIdTokens.add(params.b);
                                                if (!TextUtils.isEmpty(details.g)) {
                                                    serializedDocIds.add(details.g);
                                                }
                                                if (index > 0) {
                                                    additionalSkus.add(((BillingFlowParams.ProductDetailsParams) productParamsList.get(index)).a.c);
                                                    additionalSkuTypes.add(((BillingFlowParams.ProductDetailsParams) productParamsList.get(index)).a.d);
                                                }
                                            }
                                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                            if (!skuDetailsTokens.isEmpty()) {
                                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                            }
                                            if (!serializedDocIds.isEmpty()) {
                                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                            }
                                            // The two additional lists are written together, so
                                            // they stay aligned by position.
                                            if (!additionalSkus.isEmpty()) {
                                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                            }
                                        }
                                        // The ProductDetails branch always writes
                                        // SKU_OFFER_ID_TOKEN_LIST, so a false m ends the launch
                                        // here with reason 21 and b_2.n.
                                        if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.m) {
                                            launchReason = 21;
                                            failure = com.android.billingclient.api.b_2.n;
                                            break launch;
                                        }
                                        if (skuDetails != null) {
                                            throw null;
                                        }
                                        int hasPackageName;
                                        // hasPackageName records whether skuPackageName was
                                        // written, and it feeds the apiVersion choice below.
                                        if (!TextUtils.isEmpty(launchParams.a.b())) {
                                            bundle.putString("skuPackageName", launchParams.a.b());
                                            hasPackageName = 1;
                                        } else {
                                            hasPackageName = 0;
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            bundle.putString("accountName", null);
                                        }
                                        // A null activity intent only triggers a warning. A
                                        // PROXY_PACKAGE extra is copied along with that package's
                                        // versionName, or "package not found" when the package
                                        // manager cannot find it.
                                        Intent intent = context.getIntent();
                                        if (intent == null) {
                                            BillingUtils.warn("BillingClient", "Activity's intent is null.");
                                        } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                            String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                            bundle.putString("proxyPackage", proxyPackage);
                                            try {
                                                bundle.putString("proxyPackageVersion",
                                                        billingClient.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                            } catch (PackageManager.NameNotFoundException ex) {
                                                bundle.putString("proxyPackageVersion", "package not found");
                                            }
                                        }
                                        // The first true rule wins: p with products gives 17, then
                                        // n with a package name gives 15, then l gives 9, else 6.
                                        // For example, p false, n true and a non-empty b() select
                                        // 15.
                                        int apiVersion = billingClient.p && !productParamsList.isEmpty() ? 17 : billingClient.n && hasPackageName != 0 ? 15 : billingClient.l ? 9 : 6;
                                        // 78 and 80 are the fallback log reasons when an error
                                        // code comes with no Bundle. Which one applies depends on
                                        // which call was used.
                                        defaultFailureReason = 78;
                                        callable = new BuyIntentExtraParamsCall(billingClient, apiVersion, productId, productType, flowParams, bundle);
                                        handler = billingClient.c;
                                    } else {
                                        defaultFailureReason = 80;
                                        BuyIntentCall buyIntentCall = new BuyIntentCall(billingClient, productId, productType, 1);
                                        handler = billingClient.c;
                                        callable = buyIntentCall;
                                    }
                                    // q gets the callable, 5000L and the client's handler c. A
                                    // null Future is reported as reason 25 with b_2.j before
                                    // returning.
                                    Future future = billingClient.q(callable, 5000L, null, handler);
                                    try {
                                        if (future == null) {
                                            BillingResult serviceError = com.android.billingclient.api.b_2.j;
                                            billingClient.r(BillingLogs.failure(25, 2, serviceError));
                                            billingClient.m(serviceError);
                                            return;
                                        }
                                        // Waits at most 5000 ms. A timeout or cancellation goes to
                                        // the first catch as reason 4, and any other exception to
                                        // the second as reason 5.
                                        Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                        int responseCode = BillingUtils.getResponseCode(response, "BillingClient");
                                        String debugMessage = BillingUtils.getDebugMessage(response, "BillingClient");
                                        // A non-zero code from BillingUtils becomes a result that
                                        // carries the debug message. Reason 23 is logged when a
                                        // Bundle came back, otherwise 78 or 80.
                                        if (responseCode != 0) {
                                            BillingUtils.warn("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                            BillingResult errorResult = com.android.billingclient.api.b_2.a(responseCode,
                                                    debugMessage);
                                            billingClient.r(BillingLogs.failure(response != null ? 23 : defaultFailureReason, 2, errorResult));
                                            billingClient.m(errorResult);
                                            return;
                                        }
                                        // Code 0 starts ProxyBillingActivity from the activity
                                        // context and passes along the PendingIntent stored under
                                        // BUY_INTENT in the response.
                                        Intent buyIntent = new Intent(context, ProxyBillingActivity.class);
                                        buyIntent.putExtra("BUY_INTENT",
                                                (PendingIntent) response.getParcelable("BUY_INTENT"));
                                        context.startActivity(buyIntent);
                                    } catch (TimeoutException | CancellationException ex) {
                                        BillingUtils.warnWithCause("BillingClient",
                                                "Time out while launching billing flow. Try to reconnect", ex);
                                        launchReason = 4;
                                        failure = com.android.billingclient.api.b_2.k;
                                        break launch;
                                    } catch (Exception ex) {
                                        BillingUtils.warnWithCause("BillingClient",
                                                "Exception while launching billing flow. Try to reconnect", ex);
                                        launchReason = 5;
                                        failure = com.android.billingclient.api.b_2.j;
                                        break launch;
                                    }
                                    // The success path returns here without calling r or m.
                                    BillingResult okResult = com.android.billingclient.api.b_2.i;
                                    return;
                                }
                                // Every break out of the launch block arrives here and wraps its
                                // reason and result in a failure event.
                                failureEvent = BillingLogs.failure(launchReason, 2, failure);
                            } else {
                                BillingUtils.warn("BillingClient",
                                        "Current client doesn't support purchases with ProductDetails.");
                                reason = 20;
                                failure = com.android.billingclient.api.b_2.o;
                                failureEvent = BillingLogs.failure(reason, 2, failure);
                            }
                            // Shared exit for the 18, 19 and 20 checks and for the launch breaks
                            // 4, 5 and 21: the event goes to r and the result to m.
                            billingClient.r(failureEvent);
                            billingClient.m(failure);
                            return;
                        }
                        // Reached only for a "subs" product when the client's i flag is false.
                        // Reason 9 with b_2.l is then logged and passed to m.
                        BillingUtils.warn("BillingClient", "Current client doesn't support subscriptions.");
                        result = com.android.billingclient.api.b_2.l;
                        logEvent = BillingLogs.failure(9, 2, result);
                    }
                    // Handles both the reason 2 and reason 9 outcomes, which share result and
                    // logEvent.
                    billingClient.r(logEvent);
                    billingClient.m(result);
                } else {
                    billingClient.r(BillingLogs.failure(12, 2, com.android.billingclient.api.b_2.q));
                }
            } else {
                AppLog.showMessage(activity, "Something went wrong...");
            }
        }
    }
}
