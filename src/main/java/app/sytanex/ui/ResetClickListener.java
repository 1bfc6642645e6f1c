/*
 * Handles a click on any view by resetting the watch background selection in the captured activity
 * to position 0.
 */
package app.sytanex.ui;

import android.view.View;

import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ResetClickListener implements View.OnClickListener {
    public final EarthSelectWatchBGActivity activity;

    public ResetClickListener(EarthSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        EarthSelectWatchBGActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Written before setBackgroundSelection is called, so the field already holds 0 during
        // that call.
        activity.selectedPosition = 0;
        activity.setBackgroundSelection();
    }
}
