package b;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The name the dialog bindings call for ViewBindings.findChildViewById; it only hands on.
 */
public final class c_2 {
    private c_2() {
    }

    public static <T extends View> T h(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
