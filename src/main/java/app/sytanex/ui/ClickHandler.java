/*
 * Click listener whose behaviour is fixed by a kind code given at construction.
 */
package app.sytanex.ui;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity;

import q6.y2_2;

/**
 * Kind 0 expects target to be EarthSelectWatchBGActivity and forwards the click. Any other kind
 * does nothing.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if a kind-0 handler was built with any other
                // target.
                EarthSelectWatchBGActivity earthSelectWatchBGActivity = (EarthSelectWatchBGActivity) this.target;
                y2_2.k(earthSelectWatchBGActivity, "this$0");
                earthSelectWatchBGActivity.handleClick();
                return;
            default:
                return;
        }
    }

    /**
     * The constructor takes target before kind, the reverse of the field order.
     */
    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
