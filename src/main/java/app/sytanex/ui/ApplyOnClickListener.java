package app.sytanex.ui;

import android.view.View;

import syrozo.earthwatchface.animatedearthwearos.activity.MainThreadConnectionListener;

import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity;

import util.AppLog;

/**
 * Click listener that starts the connection check once the watch faces
 * have loaded, or asks the user to refresh otherwise.
 */
public final class ApplyOnClickListener implements View.OnClickListener {
    public final EarthSelectWatchBGActivity activity;

    public ApplyOnClickListener(EarthSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // A visible error layout means the watch faces did not load, so the connection check is
        // not started.
        if (activity.binding.errorLayout.getVisibility() == View.VISIBLE) {
            AppLog.showMessage(activity, "Data not load Refresh and try again");
        } else {
            activity.earthConnectionHelper.checkConnection(
                    activity, new MainThreadConnectionListener(activity));

            // This task runs 500 ms after the check starts, whatever the check's outcome, and is
            // not cancelled here.
            view.postDelayed(new ApplyWatchFaceRunnable(activity), 500L);
        }
    }
}
