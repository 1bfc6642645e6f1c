/*
 * Gives the main selection screen's code one typed handle for each view of its layout. inflate
 * builds the view tree from the layout with no parent and passes the root to the private
 * constructor, which looks up every view by id once. Callers then reach views through the public
 * fields and set getRoot() as the screen's content. The fields are final, so each instance stays
 * tied to the one tree it was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import syrozo.earthwatchface.animatedearthwearos.EarthCurveTextView;
import syrozo.earthwatchface.animatedearthwearos.R;

/** View binding of activity_select_bg.xml. */
public final class ActivitySelectBgBinding {
    /**
     * The layout's top view, cast to FrameLayout by inflate; every lookup in the constructor
     * searches only below it.
     */
    private final FrameLayout rootView;
    public final MaterialCardView adCard;
    public final TextView adText;
    public final MaterialAutoCompleteTextView appChooser;
    public final LinearLayout background;
    public final MaterialAutoCompleteTextView bottomRightAppPicker;
    public final Button button;
    public final MaterialCardView cardMain1;
    public final MaterialCardView cardMain2;
    public final MaterialCardView cardMain3;
    public final RecyclerView dataList;
    public final ImageView firstFaceImage;
    public final TextView firstFaceTimeText;
    public final LinearLayout errorLayout;
    public final FrameLayout flAds;
    public final ImageView imgMore;
    public final ShapeableImageView imgPreview;
    public final ImageView imgShare;
    public final LinearLayout linPro;
    public final LinearLayout linProMain;
    public final LinearLayout noInternet;
    public final ScrollView scrollView;
    public final ImageView secondFaceImage;
    public final TextView secondFaceTimeText;
    public final ShimmerFrameLayout shimmerView;
    public final TextView switchPro;
    public final TextView text;
    public final LinearLayout textBackground;
    public final ToggleButton toggleButton;
    public final MaterialAutoCompleteTextView topLeftChooser;
    public final MaterialAutoCompleteTextView topRightChooser;
    public final TextView txtApply;
    public final TextView txtBattery;
    public final TextView txtDate;
    public final TextView txtRefresh;
    public final TextView txtRetry;
    /**
     * Holds the app's own EarthCurveTextView, so the layout must declare that class at
     * txt_shortcut for this assignment's cast to hold.
     */
    public final EarthCurveTextView txtShortcut;
    public final TextView txtTime;
    public final View viewDisable;

    /**
     * Private, so inflate is the only way to build one, and each instance wraps a newly inflated
     * tree rather than a view the caller already has.
     */
    private ActivitySelectBgBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null when no view below the root has the id, so a field is null if
        // the layout lacks it; a view of another class at an id throws ClassCastException here, at
        // construction.
        adCard = rootView.findViewById(R.id.ad_card);
        adText = rootView.findViewById(R.id.ad_text);
        appChooser = rootView.findViewById(R.id.app_chooser);
        background = rootView.findViewById(R.id.background);
        bottomRightAppPicker = rootView.findViewById(R.id.bottom_right_app_picker);
        button = rootView.findViewById(R.id.button);
        cardMain1 = rootView.findViewById(R.id.card_main1);
        cardMain2 = rootView.findViewById(R.id.card_main2);
        cardMain3 = rootView.findViewById(R.id.card_main3);
        dataList = rootView.findViewById(R.id.data_list);
        firstFaceImage = rootView.findViewById(R.id.first_face_image);
        firstFaceTimeText = rootView.findViewById(R.id.first_face_time_text);
        errorLayout = rootView.findViewById(R.id.error_layout);
        flAds = rootView.findViewById(R.id.fl_ads);
        imgMore = rootView.findViewById(R.id.img_more);
        imgPreview = rootView.findViewById(R.id.img_preview);
        imgShare = rootView.findViewById(R.id.img_share);
        linPro = rootView.findViewById(R.id.lin_pro);
        linProMain = rootView.findViewById(R.id.lin_pro_main);
        noInternet = rootView.findViewById(R.id.no_internet);
        scrollView = rootView.findViewById(R.id.scroll_view);
        secondFaceImage = rootView.findViewById(R.id.second_face_image);
        secondFaceTimeText = rootView.findViewById(R.id.second_face_time_text);
        shimmerView = rootView.findViewById(R.id.shimmer_view);
        switchPro = rootView.findViewById(R.id.switch_pro);
        text = rootView.findViewById(R.id.text);
        textBackground = rootView.findViewById(R.id.text_background);
        toggleButton = rootView.findViewById(R.id.toggle_button);
        topLeftChooser = rootView.findViewById(R.id.top_left_chooser);
        topRightChooser = rootView.findViewById(R.id.top_right_chooser);
        txtApply = rootView.findViewById(R.id.txt_apply);
        txtBattery = rootView.findViewById(R.id.txt_battery);
        txtDate = rootView.findViewById(R.id.txt_date);
        txtRefresh = rootView.findViewById(R.id.txt_refresh);
        txtRetry = rootView.findViewById(R.id.txt_retry);
        txtShortcut = rootView.findViewById(R.id.txt_shortcut);
        txtTime = rootView.findViewById(R.id.txt_time);
        viewDisable = rootView.findViewById(R.id.view_disable);
    }

    /**
     * Returns the same FrameLayout on every call, the one to pass to setContentView.
     */
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent and attachToRoot false, the root gets no layout params from a parent; the
     * cast requires the layout's top element to be a FrameLayout.
     */
    public static ActivitySelectBgBinding inflate(LayoutInflater inflater) {
        return new ActivitySelectBgBinding((FrameLayout) inflater.inflate(R.layout.activity_select_bg, null, false));
    }
}
