// Stand-in for the ads SDK's full-screen content callback of an interstitial; with no ad loaded it is never shown.
package com.google.nativetemplates.utils;

import android.app.Activity;

public final class d_2 {
    public d_2(Activity activity) {
    }
}
