/*
 * Holds the views of the download progress card. The caller passes the root, ticker and close
 * view, and the status text is found under the root by id. getRoot hands the card to whatever
 * shows the dialog.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.robinhood.ticker.TickerView;

import syrozo.earthwatchface.animatedearthwearos.R;

/**
 * Views of layout download_dialog: the progress card shown while a watch face downloads.
 */
public final class DownloadDialogBinding implements ViewBinding {
    public final CardView rootView;
    public final TickerView progressTextTicker;
    public final TextView tvStatus;
    public final TextView txtClose;

    public DownloadDialogBinding(CardView rootView, TickerView progressTextTicker, TextView title, TextView txtClose) {
        this.rootView = rootView;
        this.progressTextTicker = progressTextTicker;
        // Null when the card holds no view with id tv_status.
        this.tvStatus = rootView.findViewById(R.id.tv_status);
        this.txtClose = txtClose;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
