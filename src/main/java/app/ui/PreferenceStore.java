/*
 * Reads and writes app settings in a private SharedPreferences file named by the app_name string.
 * It keeps one editor, created at construction, for every write.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import syrozo.earthwatchface.animatedearthwearos.R;

import q6.y2_2;

public final class PreferenceStore {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public final boolean isAdRemoved() {
        return this.preferences.getBoolean("isRemoveAd", false);
    }

    /**
     * String.valueOf turns a null result into the text "null". For example, a missing key with a
     * null default returns "null", never null.
     */
    public final String getString(String key, String defaultValue) {
        return String.valueOf(this.preferences.getString(key, defaultValue));
    }

    public final void saveInt(String key, int value) {
        // apply updates memory at once and writes to disk in the background, so it returns without
        // reporting a failure.
        this.editor.putInt(key, value).apply();
    }

    public final boolean isPurchased() {
        // True only once a confirmed premium purchase stored "Premium" = 1 (SubscribeResultHandler).
        return this.preferences.getInt("Premium", 0) == 1;
    }

    public PreferenceStore(Context context) {
        y2_2.k(context, "context");

        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
        y2_2.j(sharedPreferences, "context.getSharedPrefere\u2026e), Context.MODE_PRIVATE)");

        this.preferences = sharedPreferences;
        SharedPreferences.Editor editor = this.preferences.edit();
        y2_2.j(editor, "sharedPreferences.edit()");
        this.editor = editor;
    }
}
