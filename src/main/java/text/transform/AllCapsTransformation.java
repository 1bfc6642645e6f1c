/*
 * Text transformation that shows text upper-cased with the locale taken at construction. A null
 * source stays null, and focus changes are ignored.
 */
package text.transform;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public final class AllCapsTransformation implements TransformationMethod {

    public AllCapsTransformation(Context context) {
        // The locale is read once here, so later configuration changes do not affect it unless
        // mLocale is reassigned.
        mLocale = context.getResources().getConfiguration().locale;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // The case mapping depends on the locale; for example, under a Turkish locale "i" becomes
        // the dotted capital "İ" rather than "I".
        return source != null ? source.toString().toUpperCase(mLocale) : null;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction,
                               Rect previouslyFocusedRect) {
        // Nothing to do
    }

    public Locale mLocale;
}
