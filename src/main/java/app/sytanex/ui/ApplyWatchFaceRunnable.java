package app.sytanex.ui;

import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity;

/**
 * Posted by the apply button 500 ms after the connection check starts: downloads the selected
 * face (or takes the cached copy) and sends it to the watch.
 */
public final class ApplyWatchFaceRunnable implements Runnable {
    public final EarthSelectWatchBGActivity activity;

    public ApplyWatchFaceRunnable(EarthSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.downloadWatchFaces();
    }
}
