package app.ui;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialog;

import q6.y2_2;


/**
 * kind decides how target is cast. Kind 0 needs a DownloadDialog; any other value does nothing. A
 * mismatch fails with ClassCastException on click.
 */
public final class TaggedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DownloadDialog owner = (DownloadDialog) this.target;
                y2_2.k(owner, "this$0");
                // Cancellation is reported before the inner dialog is dismissed.
                owner.cancelCallback.onCancel();
                AppCompatDialog dialog = owner.dialog;
                y2_2.h(dialog);
                dialog.dismiss();
                break;
            default:
        }

    }

    public TaggedClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
