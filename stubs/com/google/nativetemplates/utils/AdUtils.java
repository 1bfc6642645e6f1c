// Stand-in for the native-ad template helpers of the ads SDK: no ad network here, so no ad ever loads.
package com.google.nativetemplates.utils;

import android.content.Context;

public final class AdUtils {

    /** Requests a native ad for the loader; no ad network answers, so the loader's failure path runs. */
    public static void loadNativeAd(Context context, NativeAdLoader loader) {
        loader.onAdFailedToLoad("no ad network");
    }
}
