/*
 * Shares the app's store listing. The intent is a plain-text ACTION_SEND with the app name as the
 * subject and a Play Store link built from the package name. It opens in a chooser.
 */
package app.sytanex.ui;

import android.content.Intent;
import android.view.View;

import syrozo.earthwatchface.animatedearthwearos.R;
import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity;

import util.AppLog;

public final class ShareAppOnClickListener implements View.OnClickListener {
    public final EarthSelectWatchBGActivity activity;

    public ShareAppOnClickListener(EarthSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String shareSub =
                activity.getResources().getString(R.string.app_name);
        // The link uses getPackageName, so it follows the package the app is installed as.
        String shareBody = "\nLet me recommend you this awesome application\n\n" +
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName() + "\n\n";
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
            intent.putExtra(Intent.EXTRA_TEXT, shareBody);
            // Any exception from starting the chooser is logged and not rethrown, so a failed
            // share shows nothing to the user.
            activity.startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception e) {
            AppLog.log(activity, "error", "share app error : " + e);
        }
    }
}
