// Stand-in for the ads SDK's full-screen content callback of an interstitial; with no ad loaded it is never shown.
package com.google.nativetemplates.utils;

import android.app.Activity;

public final class d_2 {
    public final Activity activity;

    public d_2(Activity activity) {
        this.activity = activity;
    }

    /** The ad was closed: the next one is requested. */
    public void onAdDismissedFullScreenContent() {
        c_2.b(activity);
    }
}
