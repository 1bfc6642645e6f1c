/*
 * Closes an InfoDialog's inner dialog when its close text is clicked; it reads the owner's dialog
 * field at click time, so the owner must be fully constructed by then.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import q6.y2_2;

public final class InfoCloseListener implements View.OnClickListener {
    public final InfoDialog owner;

    public InfoCloseListener(InfoDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        InfoDialog owner = this.owner;
        y2_2.k(owner, "this$0");
        AppCompatDialog dialog = owner.dialog;
        y2_2.h(dialog);
        dialog.dismiss();
    }
}
