/*
 * Passes purchase updates from the billing library to the subscribe activity's handlePurchase, one
 * purchase at a time in list order.
 */
package app.sytanex.ui;

import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import syrozo.earthwatchface.animatedearthwearos.activity.EarthSubscribeActivity;


import billing.PurchasesUpdatedListener;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;


import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import screens.HostActivity;


public final class PurchaseUpdateHandler implements PurchasesUpdatedListener {
    public final HostActivity host;

    public PurchaseUpdateHandler(HostActivity host) {
        this.host = host;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        // The cast throws ClassCastException if host is any HostActivity other than an
        // EarthSubscribeActivity.
        EarthSubscribeActivity activity = (EarthSubscribeActivity) host;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");

        // A nonzero billingResult.a or a null list drops the whole update. An empty list passes
        // this test but calls nothing.
        if (billingResult.a == 0 && purchases != null) {
            Iterator<Purchase> iterator = purchases.iterator();
            while (iterator.hasNext()) {
                Purchase next = iterator.next();
                // A null entry throws here, so any purchases after it in the list are never
                // handled.
                Intrinsics.checkNotNullExpressionValue(next, "purchase");
                activity.handlePurchase(next);
            }
        }
    }

}
