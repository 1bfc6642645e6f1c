/*
 * Holds the views of one row in the watch-face list layout, the counterpart of the grid cell. The
 * adapter finds each view and hands it to the constructor, which keeps it in a final field for the
 * row's lifetime. getRoot gives back the row's ConstraintLayout for the view holder.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import syrozo.earthwatchface.animatedearthwearos.EarthCurveTextView;

/**
 * Views of layout/item_watch_faces_list.xml; WatchFacesAdapter looks them up and builds this.
 */
public final class WatchFaceListItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CardView cardMain;
    public final AppCompatImageView imgSelector;
    public final ShapeableImageView imgWatchFace;
    public final LinearLayout linNew;
    public final LinearLayout linPro;
    /**
     * Setting text on it directly shows that text; once a corner setter is used, it rebuilds its
     * text from the shortcut labels instead.
     */
    public final EarthCurveTextView txtDate;
    public final TextView txtTime;

    /**
     * Arguments are positional, so views of the same type given in the wrong order compile but end
     * up in the wrong fields.
     */
    public WatchFaceListItemBinding(ConstraintLayout root, CardView cardMain, FrameLayout cardRound,
            AppCompatImageView imgSelector, ShapeableImageView imgWatchFace, LinearLayout linNew,
            LinearLayout linPro, EarthCurveTextView txtDate, TextView txtTime) {
        this.root = root;
        this.cardMain = cardMain;
        this.imgSelector = imgSelector;
        this.imgWatchFace = imgWatchFace;
        this.linNew = linNew;
        this.linPro = linPro;
        this.txtDate = txtDate;
        this.txtTime = txtTime;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
