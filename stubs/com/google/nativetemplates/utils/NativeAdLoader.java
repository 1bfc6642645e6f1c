// Stand-in for the ads SDK's native-ad loader of the ad templates: it places no ad, it only clears the ad area.
package com.google.nativetemplates.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class NativeAdLoader {
    public final Context context;
    public final ViewGroup adContainer;
    public final Activity activity;
    public String lastError;

    public NativeAdLoader(Context context, ViewGroup adContainer, Activity activity) {
        this.context = context;
        this.adContainer = adContainer;
        this.activity = activity;
    }

    /** No ad: the ad area is emptied and hidden, so the screen shows no ad space. */
    public void onAdFailedToLoad(String error) {
        lastError = error;
        adContainer.removeAllViews();
        adContainer.setVisibility(View.GONE);
    }
}
