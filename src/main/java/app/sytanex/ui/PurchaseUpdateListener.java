package app.sytanex.ui;

import android.util.Log;

import syrozo.earthwatchface.animatedearthwearos.activity.EarthSubscribeActivity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Purchase query listener: waits until a query result is
 * available, and acknowledges purchased items returned by a billing query.
 */
public final class PurchaseUpdateListener {
    public final Object target;

    /**
     * Called with the result of a purchase query.
     *
     * @param billingResult result of the billing request
     * @param list          the purchases that were found
     */
    public final void handlePurchases(BillingResult billingResult, List list) {
        // This cast means handlePurchases only works when target is an EarthSubscribeActivity.
        EarthSubscribeActivity earthSubscribeActivity = (EarthSubscribeActivity) target;
        // Only result code 0 is handled; any other code leaves every purchase unacknowledged here.
        if (billingResult.a == 0) {
            for (Purchase purchase : (List<Purchase>) list) {
                // Any purchaseState other than 4, including a missing key (default 1), maps to 1.
                // A missing acknowledged flag defaults to true, so that purchase is skipped.
                int purchaseState = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
                if (purchaseState == 1) {
                    if (!purchase.c.optBoolean("acknowledged", true)) {
                        earthSubscribeActivity.acknowledgePurchase(purchase);
                    }
                }
            }
        }
    }

    public PurchaseUpdateListener(Object target) {
        this.target = target;
    }
}
