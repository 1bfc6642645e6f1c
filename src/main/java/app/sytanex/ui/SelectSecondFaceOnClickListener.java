/*
 * Selects the second watch face by setting selectedPosition to 1 and then calling
 * setBackgroundSelection.
 */
package app.sytanex.ui;

import android.view.View;

import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity;

/**
 * Click listener for the second watch face preview, which selects it.
 */
public final class SelectSecondFaceOnClickListener implements View.OnClickListener {
    public final EarthSelectWatchBGActivity activity;

    public SelectSecondFaceOnClickListener(EarthSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // This is set before the call, so setBackgroundSelection sees the new value.
        activity.selectedPosition = 1;
        activity.setBackgroundSelection();
    }
}
