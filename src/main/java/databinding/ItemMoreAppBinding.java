/*
 * Bundles the views of one more-apps row, so an adapter can fill the icon and tag without
 * searching the row again. The constructor only stores what the caller found, and getRoot returns
 * the row's ConstraintLayout.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout item_more_app_list: one row of the more-apps list.
 */
public final class ItemMoreAppBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView imgAppIcon;
    public final TextView txtTag;

    public ItemMoreAppBinding(ConstraintLayout root, AppCompatImageView imgAppIcon, TextView txtTag) {
        this.root = root;
        this.imgAppIcon = imgAppIcon;
        this.txtTag = txtTag;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
