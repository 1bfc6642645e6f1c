/*
 * Clears the activity's two download-state flags when run, so a new download or retry can start.
 * It fails fast with NullPointerException if no activity was given.
 */
package app.sytanex.ui;

import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ClearLoadingFlagsRunnable implements Runnable {
    public final EarthSelectWatchBGActivity activity;

    public ClearLoadingFlagsRunnable(EarthSelectWatchBGActivity earthSelectWatchBGActivity) {
        this.activity = earthSelectWatchBGActivity;
    }

    @Override
    public final void run() {
        EarthSelectWatchBGActivity earthSelectWatchBGActivity = this.activity;
        Intrinsics.checkNotNullParameter(earthSelectWatchBGActivity, "this$0");
        // Both flags are cleared together, so neither is left set without the other.
        earthSelectWatchBGActivity.isDownloading = false;
        earthSelectWatchBGActivity.isRetrying = false;
    }
}
