/*
 * Callback whose owner type depends on the method called. c() runs c() on field i of a u4.p_2
 * owner and returns null. a() passes an EarthSplashActivity owner to its static onAppReady.
 */
package app.sytanex.ui;

import syrozo.earthwatchface.animatedearthwearos.activity.EarthSplashActivity;

import com.google.nativetemplates.utils.BaseApplication;

import q6.y2_2;

public final class SplashCallback implements BaseApplication.b_2, w4.b_2.a_2 {
    public final Object owner;

    @Override
    public final Object c() {
        ((u4.p_2) this.owner).i.c();
        return null;
    }

    public final void a() {
        EarthSplashActivity earthSplashActivity = (EarthSplashActivity) this.owner;
        y2_2.k(earthSplashActivity, "this$0");
        EarthSplashActivity.onAppReady(earthSplashActivity);
    }

    public SplashCallback(Object owner) {
        this.owner = owner;
    }
}
