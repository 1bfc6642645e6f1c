/*
 * Builds and shows a confirmation dialog from a custom layout, fills in its title, message and two
 * text buttons, and wires each button to a listener that runs the matching callback method and
 * then dismisses the dialog. The method returns the dialog already showing, so a caller only needs
 * to keep it if it wants to dismiss it some other way.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import syrozo.earthwatchface.animatedearthwearos.R;

import q6.y2_2;

public final class DialogFactory {
    public static final DialogFactory INSTANCE = new DialogFactory();

    public final Dialog showConfirmDialog(Context context, String title, String message, String positiveText, boolean showNegative, DialogCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CommonDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.custom_dialog_new, null);
        y2_2.j(view, "from(context).inflate(R.\u2026_new, null as ViewGroup?)");
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        y2_2.h(window);
        // Color 0 is fully transparent, so only the inflated layout's own background is drawn, not
        // the window's default frame.
        window.setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
        TextView titleView = (TextView) view.findViewById(R.id.txt_title);
        TextView messageView = (TextView) view.findViewById(R.id.txt_message);
        TextView negativeView = (TextView) view.findViewById(R.id.txt_neg);
        TextView positiveView = (TextView) view.findViewById(R.id.txt_pos);
        titleView.setText(title);
        messageView.setText(message);
        negativeView.setText("CANCEL");
        positiveView.setText(positiveText);
        // GONE rather than INVISIBLE, so a hidden cancel text takes no space and the positive text
        // stands alone.
        if (showNegative) {
            negativeView.setVisibility(View.VISIBLE);
        } else {
            negativeView.setVisibility(View.GONE);
        }

        // callback may be null here; both listeners skip it and still dismiss.
        negativeView.setOnClickListener(new NegativeClickListener(callback, dialog));
        positiveView.setOnClickListener(new PositiveClickListener(callback, dialog));
        return dialog;
    }

    public interface DialogCallback {
        void onPositive();

        void onNegative();
    }
}
