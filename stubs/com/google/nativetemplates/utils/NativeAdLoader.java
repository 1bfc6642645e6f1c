// Stand-in for the ads SDK's native-ad loader of the ad templates: it places no ad, it only clears the ad area.
package com.google.nativetemplates.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class NativeAdLoader {
    private final ViewGroup adContainer;

    public NativeAdLoader(Context context, ViewGroup adContainer, Activity activity) {
        this.adContainer = adContainer;
    }

    /** No ad: the ad area is emptied and hidden, so the screen shows no ad space. */
    public void onAdFailedToLoad(String error) {
        adContainer.removeAllViews();
        adContainer.setVisibility(View.GONE);
    }
}
