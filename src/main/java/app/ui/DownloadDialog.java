/*
 * Wraps a non-cancelable progress dialog. The constructor inflates the download layout, checks
 * that the required child views exist, builds an inner AlertDialog around the root card and sets
 * up a digit-only ticker for progress text. The close text runs the caller's CancelCallback and
 * then dismisses the inner dialog through a TaggedClickListener of kind 0. The layout lives only
 * in the inner dialog held by the dialog field; the superclass dialog gets no content here, and
 * dismissIfShowing closes the inner one when it is open.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import syrozo.earthwatchface.animatedearthwearos.R;

import com.airbnb.lottie.LottieAnimationView;
import com.robinhood.ticker.TickerView;

import databinding.DownloadDialogBinding;

import q6.y2_2;

public final class DownloadDialog extends AlertDialog {
    /**
     * Must not be null, because the close click calls onCancel on it without a check.
     */
    public final DownloadDialog.CancelCallback cancelCallback;
    public DownloadDialogBinding binding;
    public AlertDialog dialog;

    /**
     * Does nothing before the inner dialog exists or while it is hidden, so repeated calls are
     * harmless.
     */
    public final void dismissIfShowing() {
        Dialog current = this.dialog;
        if (current != null) {
            y2_2.h(current);
            if (current.isShowing()) {
                AlertDialog showing = this.dialog;
                y2_2.h(showing);
                showing.dismiss();
            }
        }

    }

    public DownloadDialog(Context context, DownloadDialog.CancelCallback cancelCallback) {
        super(context, 0);
        this.cancelCallback = cancelCallback;
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CommonDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.download_dialog, null, false);
        // id always holds the view being looked up, so on a failed lookup the exception below
        // names that one resource.
        int id = R.id.lottieAnimationView2;
        LottieAnimationView lottieAnimationView2 = ViewBindings.findChildViewById(view, id);

        if (lottieAnimationView2 != null) {
            id = R.id.progress_text_ticker;
            TickerView progressTextTicker = ViewBindings.findChildViewById(view, id);

            if (progressTextTicker != null) {
                id = R.id.title;
                TextView title = ViewBindings.findChildViewById(view, id);

                if (title != null) {
                    id = R.id.txt_close;
                    TextView txtClose = ViewBindings.findChildViewById(view, id);

                    if (txtClose != null) {
                        this.binding = new DownloadDialogBinding((CardView) view, progressTextTicker, title, txtClose);
                        builder.setView((CardView) view);
                        this.dialog = builder.create();
                        Window window = this.dialog.getWindow();
                        y2_2.h(window);
                        window.setBackgroundDrawable(new ColorDrawable(0));

                        Dialog current = this.dialog;
                        y2_2.h(current);
                        // Back presses and outside taps cannot close it; only the close text can,
                        // and that also tells the caller to cancel.
                        current.setCancelable(false);

                        current = this.dialog;
                        y2_2.h(current);
                        current.setCanceledOnTouchOutside(false);

                        Typeface font = Typeface.createFromAsset(context.getAssets(), "recursive_monospace_regular.ttf");

                        binding.progressTextTicker.setTypeface(font);
                        // Limits the ticker's animated character set to the ten digits.
                        binding.progressTextTicker.setCharacterLists("0123456789");


                        this.binding.txtClose.setOnClickListener(new TaggedClickListener(this, 0));

                        return;
                    }
                }
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public interface CancelCallback {
        void onCancel();
    }

}
