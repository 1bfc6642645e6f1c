/*
 * Opens EarthSubscribeActivity from the activity's stored context when the view is clicked.
 */
package app.sytanex.ui;

import android.content.Intent;
import android.view.View;

import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity;
import syrozo.earthwatchface.animatedearthwearos.activity.EarthSubscribeActivity;

/**
 * Click listener that opens the subscription activity.
 */
public final class SubscribeOnClickListener implements View.OnClickListener {
    public final EarthSelectWatchBGActivity activity;

    public SubscribeOnClickListener(EarthSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // This uses startActivity, not the result launcher, so no result returns to this activity
        // when the subscription screen closes.
        activity.startActivity(
                new Intent(
                        activity.context,
                        EarthSubscribeActivity.class
                )
        );
    }
}
