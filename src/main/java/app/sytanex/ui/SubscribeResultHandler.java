/*
 * Reacts to the result of the premium purchase. On success it records the premium state in the
 * activity's billing preferences and, after a short delay, posts an ActivityAction back to the
 * activity. Any other result does nothing.
 */
package app.sytanex.ui;

import android.os.Handler;
import android.util.Log;

import actions.ActivityAction;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import syrozo.earthwatchface.animatedearthwearos.activity.EarthSubscribeActivity;

import com.android.billingclient.api.BillingResult;


import java.util.Objects;

import app.ui.PreferenceStore;

import kotlin.jvm.internal.Intrinsics;

import screens.HostActivity;

public final class SubscribeResultHandler {
    public final HostActivity host;

    public SubscribeResultHandler(HostActivity host) {
        this.host = host;
    }

    public final void onPremiumPurchaseResult(BillingResult billingResult) {
        // The cast throws ClassCastException unless host is an EarthSubscribeActivity.
        EarthSubscribeActivity activity = (EarthSubscribeActivity) host;

        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");

        if (billingResult.a == 0) {
            PreferenceStore billingPreferenceStore = activity.earthPreferenceBilling;
            // earthPreferenceBilling is read again before each write. If it is still null,
            // UninitializedPropertyAccessException is thrown before any flag is stored.
            if (billingPreferenceStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("earthPreferenceBilling");
                throw null;
            }

            billingPreferenceStore.editor.putBoolean("isRemoveAd", true).apply();


            PreferenceStore billingPreferenceStore2 = activity.earthPreferenceBilling;
            if (billingPreferenceStore2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("earthPreferenceBilling");
                throw null;
            }

            billingPreferenceStore2.editor.putInt("Premium", 1).apply();

            // new Handler() binds to the current thread's Looper, so this call needs a thread that
            // has one. ActivityAction with argument 1 then runs about 100 ms later.
            new Handler().postDelayed(new ActivityAction(activity, 1), 100L);
        }
    }


}
