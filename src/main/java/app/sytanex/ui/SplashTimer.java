/*
 * Counts down on the splash screen in one-second steps and, when time runs out, hands control on.
 * If the application is not a BaseApplication it logs and opens the next screen directly.
 * Otherwise it uses the shared static BaseApplication.n_2 state, whose c flag and a() check choose
 * one of three branches, with a SplashCallback built for this activity to carry the flow on.
 */
package app.sytanex.ui;

import android.app.Application;
import android.os.CountDownTimer;
import android.util.Log;

import syrozo.earthwatchface.animatedearthwearos.activity.EarthSplashActivity;

import com.google.nativetemplates.utils.BaseApplication;

import java.util.Objects;

public final class SplashTimer extends CountDownTimer {

    @Override
    public final void onTick(long millisUntilFinished) {
        EarthSplashActivity splashActivity = activity;
        // The computed seconds value is not used further; each tick only checks that the activity
        // is non-null.
        long seconds = millisUntilFinished / 1000;
        Objects.requireNonNull(splashActivity);
    }

    @Override
    public void onFinish() {
        EarthSplashActivity activity = this.activity;
        Objects.requireNonNull(activity);
        Application application = activity.getApplication();
        if (!(application instanceof BaseApplication)) {
            Log.e(activity.tag, "Failed to cast application to BaseApplication.");
            EarthSplashActivity.openNextScreen(activity);
        } else {
            BaseApplication appInstance = (BaseApplication)application;
            EarthSplashActivity splashActivity = activity;
            SplashCallback next = new SplashCallback(splashActivity);
            Objects.requireNonNull(appInstance);
            BaseApplication.a_2 result = BaseApplication.n_2;
            // When c is already set, this branch only logs, and no SplashCallback method is
            // called.
            if (result.c) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
            } else if (!result.a()) {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                next.a();
                result.b(splashActivity);
            } else {
                Log.d("AppOpenAdManager", "Will show ad.");
                result.a.a(new com.google.nativetemplates.utils.i_2(result, next, splashActivity));
                // c is set right after the callback is registered, so a later finish while it
                // stays set takes the first branch.
                result.c = true;
                result.a.b(splashActivity);
            }

        }
    }

    public SplashTimer(EarthSplashActivity activity, long millisInFuture) {
        // Ticks every 1000 ms; millisInFuture sets the total length, e.g. 3000 gives ticks near 3,
        // 2 and 1 seconds left before onFinish.
        super(millisInFuture, 1000L);
        this.activity = activity;
    }

    public final EarthSplashActivity activity;
}
