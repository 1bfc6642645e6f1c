package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout info_dialog: the card telling how to set the watch face on the watch.
 */
public final class InfoDialogBinding implements ViewBinding {
    public final CardView rootView;
    public final TextView txtClose;

    public InfoDialogBinding(CardView rootView, TextView txtClose) {
        this.rootView = rootView;
        this.txtClose = txtClose;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
