/*
 * Builds a static, non-cancelable information dialog. The constructor inflates the info layout,
 * confirms that the required child views exist, then wraps the root card in an inner AlertDialog
 * whose transparent window shows only the card. The close text is the only way out and is handled
 * by InfoCloseListener. The layout lives only in the inner dialog held by the dialog field; the
 * superclass dialog gets no content here, and nothing here shows either one.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import syrozo.earthwatchface.animatedearthwearos.R;

import databinding.InfoDialogBinding;

import q6.y2_2;

public final class InfoDialog extends AlertDialog {
    public InfoDialogBinding binding;
    /**
     * Set only once every lookup has succeeded; InfoCloseListener dismisses through it.
     */
    public AlertDialog dialog;

    public InfoDialog(Context context) {
        super(context, 0);
        y2_2.k(context, "context");
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CommonDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.info_dialog, null, false);
        // Each lookup overwrites id before it runs, so when a view is missing the chain falls
        // through with id naming the first absent one. For example, a layout lacking textView5
        // reports textView5, and title and txt_close are never checked.
        int id = R.id.constraintLayout6;
        ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(view, id);
        if (constraintLayout6 != null) {
            id = R.id.lin1;
            LinearLayout lin1 = ViewBindings.findChildViewById(view, id);
            if (lin1 != null) {
                id = R.id.lin2;
                LinearLayout lin2 = ViewBindings.findChildViewById(view, id);
                if (lin2 != null) {
                    id = R.id.textView4;
                    TextView textView4 = ViewBindings.findChildViewById(view, id);
                    if (textView4 != null) {
                        id = R.id.textView5;
                        TextView textView5 = ViewBindings.findChildViewById(view, id);
                        if (textView5 != null) {
                            id = R.id.textView6;
                            TextView textView6 = ViewBindings.findChildViewById(view, id);
                            if (textView6 != null) {
                                id = R.id.title;
                                TextView title = ViewBindings.findChildViewById(view, id);
                                if (title != null) {
                                    id = R.id.txt_close;
                                    TextView txtClose = ViewBindings.findChildViewById(view, id);
                                    if (txtClose != null) {
                                        // Only the root card and the close text go into the
                                        // binding; the other views are checked for presence but
                                        // kept nowhere.
                                        this.binding = new InfoDialogBinding( (CardView) view, txtClose);
                                        builder.setView((CardView) view);
                                        this.dialog = builder.create();
                                        Window window = this.dialog.getWindow();
                                        y2_2.h(window);
                                        window.setBackgroundDrawable(new ColorDrawable(0));
                                        Dialog current = this.dialog;
                                        y2_2.h(current);
                                        // With both flags off, back presses and outside taps are
                                        // ignored, so only the close text dismisses.
                                        current.setCancelable(false);
                                        current = this.dialog;
                                        y2_2.h(current);
                                        current.setCanceledOnTouchOutside(false);
                                        this.binding.txtClose.setOnClickListener(new InfoCloseListener(this));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only from a failed lookup, since the success path returns above.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
