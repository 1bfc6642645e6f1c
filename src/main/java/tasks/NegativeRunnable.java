package tasks;

import app.ui.DialogFactory;

import connection.DialogHolder;

import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity;
import syrozo.earthwatchface.animatedearthwearos.activity.NoOpNodeListener;

/**
 * Runs on the main looper when the connection check found no watch. Kind 1: the main screen says
 * so in a dialog that only informs.
 */
public final class NegativeRunnable implements Runnable {
    public final EarthSelectWatchBGActivity activity;
    public final int kind;

    public NegativeRunnable(EarthSelectWatchBGActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind != 1 || activity.isFinishing()) {
            return;
        }
        DialogHolder holder = activity.dialogHolder;
        holder.dismissIfShowing();
        holder.alertDialog = DialogFactory.INSTANCE.showConfirmDialog(activity, "Watch not connected",
                "Connect your watch to this phone to set its background.", "OK", false, new NoOpNodeListener());
    }
}
