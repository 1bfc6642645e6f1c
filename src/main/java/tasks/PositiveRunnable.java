package tasks;

import androidx.lifecycle.LifecycleOwnerKt;

import app.ui.DialogFactory;

import connection.DialogHolder;

import syrozo.earthwatchface.animatedearthwearos.EarthConnectionHelper;
import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity;
import syrozo.earthwatchface.animatedearthwearos.activity.NoOpAppListener;
import syrozo.earthwatchface.animatedearthwearos.activity.PlayStoreRedirectListener;

/**
 * Runs on the main looper when the connection check found a watch. Kind 1: the main screen asks
 * which watches have the app and, for one without it, shows the install dialog (or, while the
 * watches lacking it are not known yet, a dialog that only informs).
 */
public final class PositiveRunnable implements Runnable, EarthConnectionHelper.ButterflyOnWatchState {
    public final EarthSelectWatchBGActivity activity;
    public final int kind;

    public PositiveRunnable(EarthSelectWatchBGActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind != 1 || activity.isFinishing()) {
            return;
        }
        EarthConnectionHelper helper = activity.earthConnectionHelper;
        helper.setListener(this);
        helper.verifyInstallation(LifecycleOwnerKt.getLifecycleScope(activity));
    }

    @Override
    public final void isWearConnected() {
    }

    @Override
    public final void isWearAppInstalled(boolean appInstalled) {
        DialogHolder holder = activity.dialogHolder;
        holder.dismissIfShowing();
        if (appInstalled) {
            return;
        }
        if (activity.earthConnectionHelper.getNodesWithoutApp().isEmpty()) {
            holder.alertDialog = DialogFactory.INSTANCE.showConfirmDialog(activity, "App not on watch",
                    "The watch app is needed to show the background.", "OK", false, new NoOpAppListener());
        } else {
            holder.alertDialog = DialogFactory.INSTANCE.showConfirmDialog(activity, "Install on watch",
                    "The watch app is needed to show the background. Install it from the store on your watch?",
                    "INSTALL", true, new PlayStoreRedirectListener(activity));
        }
    }
}
