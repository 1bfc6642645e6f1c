package app.sytanex.ui;

import android.view.View;

import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity;

/**
 * Click listener for the refresh button that reloads the watch faces.
 */
public final class RefreshOnClickListener implements View.OnClickListener {
    public final EarthSelectWatchBGActivity activity;

    public RefreshOnClickListener(EarthSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Every click starts a new load; nothing here blocks repeated taps while one is running.
        activity.checkNetwork();
    }
}
