package app.ui;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import k.p_2;

import q6.y2_2;

import y7.f_2;

/**
 * kind decides how target is cast. Kind 0 needs a DownloadDialog; any other value needs an f_2. A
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
                p_2 dialog = owner.dialog;
                y2_2.h(dialog);
                dialog.dismiss();
                break;
            default:
                f_2 delegate = (f_2) this.target;
                EditText editText = delegate.i;
                // If there is no edit text, nothing happens, and q() is not called.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }

                    delegate.q();
                }
        }

    }

    public TaggedClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
