/*
 * Handles the cancel text of a DialogFactory confirmation. It calls onNegative when a callback was
 * given and dismisses the dialog either way, after the callback, so the callback runs while the
 * dialog is still open.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

public final class NegativeClickListener implements View.OnClickListener {
    public NegativeClickListener(final DialogFactory.DialogCallback callback, final AlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    public final DialogFactory.DialogCallback callback;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        final DialogFactory.DialogCallback callback = this.callback;
        final Dialog dialog = this.dialog;
        if (callback != null) {
            callback.onNegative();
        }

        dialog.dismiss();
    }
}
