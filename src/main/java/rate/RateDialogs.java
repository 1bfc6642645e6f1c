package rate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import app.ui.PreferenceStore;

import syrozo.earthwatchface.animatedearthwearos.R;

/**
 * The app's one rate dialog. The "more" menu's rate item shows it, and the main screen's back press
 * asks it first (utils.AppUtils.getBackPressHandler). "Rate now" opens the app's store page and
 * records that the user rated.
 */
public final class RateDialogs {
    public static final String KEY_RATED = "is_rated";

    public static RateDialogs create(Context context) {
        return new RateDialogs();
    }

    /**
     * Shows the dialog and returns true (the event is consumed), except on a back press once the
     * user has rated: then nothing is shown and false tells the caller to close the screen. On a
     * back press the dialog's second button is "Exit", which finishes the activity's task; from the
     * menu it is "Later", which only closes the dialog.
     */
    public boolean handle(Context context, boolean backPress) {
        PreferenceStore store = new PreferenceStore(context);
        if (backPress && store.preferences.getBoolean(KEY_RATED, false)) {
            return false;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> {
                    store.editor.putBoolean(KEY_RATED, true).apply();
                    openStorePage(context);
                });
        if (backPress && context instanceof Activity) {
            builder.setNegativeButton(R.string.rate_exit, (dialog, which) -> ((Activity) context).finishAffinity());
        } else {
            builder.setNegativeButton(R.string.rate_later, null);
        }
        builder.show();
        return true;
    }

    /** The store app's page of this package, or the store's web page when no store app is there. */
    public static void openStorePage(Context context) {
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException exception) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
