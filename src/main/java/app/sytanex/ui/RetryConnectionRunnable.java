/*
 * Starts a connection attempt through the activity's connection helper and sends results through a
 * listener that belongs to the activity. If the helper has not been assigned yet,
 * UninitializedPropertyAccessException naming "earthConnectionHelper" is thrown, and no attempt is
 * made.
 */
package app.sytanex.ui;

import syrozo.earthwatchface.animatedearthwearos.activity.MainThreadConnectionListener;
import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity;

import kotlin.jvm.internal.Intrinsics;

import syrozo.earthwatchface.animatedearthwearos.EarthConnectionHelper;

/**
 * Starts a new connection attempt with a fresh MainThreadConnectionListener for the activity on each run.
 */
public final class RetryConnectionRunnable implements Runnable {
    public final EarthSelectWatchBGActivity activity;

    public RetryConnectionRunnable(EarthSelectWatchBGActivity earthSelectWatchBGActivity) {
        this.activity = earthSelectWatchBGActivity;
    }

    @Override
    public final void run() {
        EarthSelectWatchBGActivity earthSelectWatchBGActivity = this.activity;
        Intrinsics.checkNotNullParameter(earthSelectWatchBGActivity, "this$0");
        // The helper is read at run time rather than at construction, so a helper assigned after
        // this runnable was created is still used.
        EarthConnectionHelper earthConnectionHelper = earthSelectWatchBGActivity.earthConnectionHelper;
        if (earthConnectionHelper != null) {
            earthConnectionHelper.connect(new MainThreadConnectionListener(earthSelectWatchBGActivity));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("earthConnectionHelper");
            throw null;
        }
    }
}
