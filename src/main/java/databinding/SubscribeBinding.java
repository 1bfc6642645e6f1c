/*
 * Gives typed handles to the subscribe screen's views. inflate builds the layout without a parent
 * and passes it to bind. bind casts the root to LinearLayout and finds the back button, price text
 * and subscribe button by id. The activity then sets getRoot() as its content.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import syrozo.earthwatchface.animatedearthwearos.R;

/**
 * Views of layout/subscribe.xml, the subscribe screen.
 */
public final class SubscribeBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView btnBack;
    public final TextView priceText;
    public final Button btnSubscribe;

    private SubscribeBinding(LinearLayout root, ImageView btnBack, TextView priceText, Button btnSubscribe) {
        this.root = root;
        this.btnBack = btnBack;
        this.priceText = priceText;
        this.btnSubscribe = btnSubscribe;
    }

    public static SubscribeBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.subscribe, null, false));
    }

    /**
     * Works on an already inflated view too; a root that is not a LinearLayout makes the cast
     * throw, and a missing id leaves that field null.
     */
    public static SubscribeBinding bind(View root) {
        return new SubscribeBinding((LinearLayout) root, root.findViewById(R.id.btn_back),
                root.findViewById(R.id.price_text), root.findViewById(R.id.btn_subscribe));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
