package connection;

import android.app.Dialog;
import android.content.Context;

/**
 * Holds the wear dialog the main screen shows, so a newer one, a message from the watch or the
 * screen's end can close it.
 */
public final class DialogHolder {
    public Dialog alertDialog;

    public DialogHolder(Context context) {
    }

    public final void dismissIfShowing() {
        Dialog dialog = this.alertDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
