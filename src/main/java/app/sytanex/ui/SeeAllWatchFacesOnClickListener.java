/*
 * Opens the full gallery through the activity's result launcher, passing the URL list, tag list
 * and selected position, then tries to show an ad. The ad pair is taken from c_2.c with
 * getAndSet(null), so a stored pair is used at most once. If no pair is stored, or its first item
 * is null, the catch block calls c_2.b.
 */
package app.sytanex.ui;

import android.content.Intent;
import android.util.Pair;
import android.view.View;

import syrozo.earthwatchface.animatedearthwearos.activity.EarthSeeAllWatchFacesActivity;
import syrozo.earthwatchface.animatedearthwearos.activity.EarthSelectWatchBGActivity;

/**
 * Click listener for the "See All Watch Faces" button,
 * which opens the full gallery and then shows an interstitial ad.
 */
public final class SeeAllWatchFacesOnClickListener implements View.OnClickListener {
    public final EarthSelectWatchBGActivity activity;

    public SeeAllWatchFacesOnClickListener(EarthSelectWatchBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(
                activity.context,
                EarthSeeAllWatchFacesActivity.class
        );
        intent.putStringArrayListExtra("url_list", activity.urlList);
        intent.putStringArrayListExtra("tag_list", activity.tagList);
        intent.putExtra("selected_pos", activity.selectedPosition);
        activity.getResultLauncher().launch(intent);
        try {
            Pair andSet = com.google.nativetemplates.utils.c_2.c.getAndSet(null);
            if (andSet == null) {
                throw new Exception("Ad is not loaded");
            }
            // When c_2.a returns true for the pair's Long and 4, the stored ad is skipped and
            // c_2.b runs instead.
            if (com.google.nativetemplates.utils.c_2.a((Long) andSet.second, 4)) {
                com.google.nativetemplates.utils.c_2.b(activity);
            } else {
                k5.a_2 first = (k5.a_2) andSet.first;
                if (first == null) {
                    throw new Exception("Ad is not loaded");
                }
                // The d_2 object built on the activity is attached before d is called.
                first.b(new com.google.nativetemplates.utils.d_2(activity));
                first.d(activity);
            }
        } catch (Exception exception) {
            // Every exception in the ad step ends here, so the gallery still opens even when no ad
            // is shown.
            com.google.nativetemplates.utils.c_2.b(activity);
        }
    }
}
