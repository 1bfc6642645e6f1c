package app.sytanex.ui;

import android.util.Log;

import syrozo.earthwatchface.animatedearthwearos.activity.EarthSubscribeActivity;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Shared listener: hands over the Crashlytics native component once it is
 * available, and acknowledges purchased items returned by a billing query.
 */
public final class PurchaseUpdateListener implements i9.a_2.a_3 {
    public final Object target;

    /**
     * The target must be a p8.c_2 here, or the cast throws ClassCastException.
     */
    @Override
    public final void a(i9.b_2 provider) {
        p8.c_2 crashlytics = (p8.c_2) this.target;
        // Level 3 is Log.DEBUG, so the message is written only when this tag is loggable at debug
        // level.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        crashlytics.b_4.set((p8.a_2) provider.get());
    }

    /**
     * Called with the result of a purchase query.
     *
     * @param billingResult result of the billing request
     * @param list          the purchases that were found
     */
    public final void handlePurchases(com.android.billingclient.api.a_2 billingResult, List list) {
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
