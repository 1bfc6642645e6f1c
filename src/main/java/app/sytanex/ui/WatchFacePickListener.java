/*
 * Returns the chosen watch face from EarthSeeAllWatchFacesActivity to its caller as a RESULT_OK
 * result.
 */
package app.sytanex.ui;

import android.app.Activity;
import android.content.Intent;

import syrozo.earthwatchface.animatedearthwearos.activity.EarthSeeAllWatchFacesActivity;

import ui.WatchFacesAdapter.OnSelectListener;

public final class WatchFacePickListener implements OnSelectListener {
    public final EarthSeeAllWatchFacesActivity activity;

    @Override
    public final void onItemSelected(int position) {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        // The picked index goes in the "position" extra, and the
        // activity then closes.
        activity.setResult(Activity.RESULT_OK, intent);
        // setResult runs before finish so that the result is delivered when the activity closes.
        activity.finish();
    }

    public WatchFacePickListener(EarthSeeAllWatchFacesActivity activity) {
        this.activity = activity;
    }
}
