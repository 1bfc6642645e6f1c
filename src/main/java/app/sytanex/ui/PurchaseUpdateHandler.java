package app.sytanex.ui;

import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import syrozo.earthwatchface.animatedearthwearos.activity.EarthSubscribeActivity;

import appupdate.AppUpdateInfo;
import appupdate.AppUpdateOptions;

import billing.PurchasesUpdatedListener;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import inappupdate.updateimmediate.updateflexible.InAppUpdate;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import runtime.Intrinsics;

import screens.HostActivity;

import tasks.SuccessListener;

public final class PurchaseUpdateHandler implements PurchasesUpdatedListener, SuccessListener {
    public final HostActivity host;

    public PurchaseUpdateHandler(HostActivity host) {
        this.host = host;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        EarthSubscribeActivity activity = (EarthSubscribeActivity) host;
        int i = EarthSubscribeActivity.CLASS_INIT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");

        if (billingResult.a == 0 && purchases != null) {
            Iterator<Purchase> iterator = purchases.iterator();
            while (iterator.hasNext()) {
                Purchase next = iterator.next();
                Intrinsics.checkNotNullExpressionValue(next, "purchase");
                activity.handlePurchase(next);
            }
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        InAppUpdate activity = (InAppUpdate) host;

        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;

        int i = InAppUpdate.CLASS_INIT;

        Objects.requireNonNull(activity);

        if (appUpdateInfo.a == 2  && (appUpdateInfo.a(AppUpdateOptions.c(1).a()) != null)) {
            Log.e("inApp", "IMMEDIATE UPDATE_AVAILABLE ");
            activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo,
                    (ActivityResultLauncher<IntentSenderRequest>) (ActivityResultLauncher) activity.updateLauncher,
                    AppUpdateOptions.c(1).a());
        } else {
            Log.e("inApp", "IMMEDIATE else ");
            activity.handleUpdateResult(0);
        }
    }
}
