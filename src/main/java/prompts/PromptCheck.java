package prompts;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AlertDialog;

import syrozo.earthwatchface.animatedearthwearos.R;

/**
 * Checks, before a store request, that the device is online. When it is not, a dialog in the given
 * theme says so, its button handled by the given listener, and the request is not made.
 */
public final class PromptCheck {
    private PromptCheck() {
    }

    public static boolean check(Activity activity, DialogInterface.OnClickListener onDismiss, int themeResId) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            return true;
        }
        new AlertDialog.Builder(activity, themeResId)
                .setTitle(R.string.billing_offline_title)
                .setMessage(R.string.billing_offline_message)
                .setPositiveButton(R.string.billing_offline_ok, onDismiss)
                .show();
        return false;
    }
}
