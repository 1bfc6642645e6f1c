package app.sytanex.ui;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity;

import q6.y2_2;

/**
 * Kind 0 expects target to be EarthSelectWatchBGActivity and forwards the click. Any other kind
 * expects y7.x_2 and toggles password masking on its text field.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                EarthSelectWatchBGActivity earthSelectWatchBGActivity = (EarthSelectWatchBGActivity) this.target;
                int defaultIndex = EarthSelectWatchBGActivity.DEFAULT_INDEX;
                y2_2.k(earthSelectWatchBGActivity, "this$0");
                earthSelectWatchBGActivity.handleClick();
                return;
            default:
                y7.x_2 delegate = (y7.x_2) this.target;
                TextView textView = delegate.f;
                if (textView != null) {
                    // The cursor end is saved before the transformation method is swapped and put
                    // back after. A negative value (no selection) is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = delegate.f;
                    boolean hidden = false;
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        hidden = true;
                    }
                    TextView textView3 = delegate.f;
                    // Toggles between showing and hiding the password
                    PasswordTransformationMethod passwordTransformationMethod = null;
                    // Masked text becomes plain (null method). Plain text gets the shared password
                    // mask.
                    if (!hidden) {
                        passwordTransformationMethod = PasswordTransformationMethod.getInstance();
                    }
                    textView3.setTransformationMethod(passwordTransformationMethod);
                    if (selectionEnd >= 0) {
                        delegate.f.setSelection(selectionEnd);
                    }
                    delegate.q();
                    return;
                }
                // If there is no text field, the click does nothing.
                return;
        }
    }

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
