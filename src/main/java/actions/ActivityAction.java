package actions;

import android.app.Activity;

/**
 * A step run on a screen after a delay; kind 1 closes the subscribe screen once a premium purchase
 * is confirmed, returning to the main screen, which then shows no pro banners.
 */
public final class ActivityAction implements Runnable {
    public final Activity activity;
    public final int kind;

    public ActivityAction(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            activity.finish();
        }
    }
}
