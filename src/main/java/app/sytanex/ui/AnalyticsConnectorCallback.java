/*
 * One callback class serves two kinds of owner, and the method called decides how the owner is
 * cast. a() treats it as an o8.b_2 receiver: once an analytics connector is provided, it asks the
 * connector for a handle and, on success, installs a new collector and listener on the receiver.
 * b() treats it as the splash activity and either launches the immediate in-app update screen or
 * opens the next screen. Calling a method with the other kind of owner fails with
 * ClassCastException.
 */
package app.sytanex.ui;

import android.content.Intent;
import android.util.Log;

import syrozo.earthwatchface.animatedearthwearos.activity.EarthSplashActivity;

import i6.da_2;
import i6.w61;

import inappupdate.updateimmediate.updateflexible.InAppUpdate;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import q6.y2_2;

public final class AnalyticsConnectorCallback implements ca.i_2, i9.a_2.a_3 {
    public final Object owner;

    /**
     * connector.b() is tried twice; a null from both means registration failed, and a second
     * non-null result only adds a warning. Log level 3 is Log.DEBUG.
     */
    @Override
    public final void a(i9.b_2 provider) {
        o8.b_2 receiver = (o8.b_2) this.owner;
        Objects.requireNonNull(receiver);
        ya.z_2 logger = ya.z_2.o;
        logger.d("AnalyticsConnector now available.");
        k8.a_2 connector = (k8.a_2) provider.get();
        w61 listenerSource = new w61(connector, 3);
        k8.a_2.a_3 handle = connector.b();
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            handle = connector.b();
            if (handle != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (handle != null) {
            logger.d("Registered Firebase Analytics listener.");
            da_2 collector = new da_2();
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            q8.b_2 listener = new q8.b_2(listenerSource);
            // Under the receiver's lock, each item already held in receiver.c is passed to the new
            // collector before fields b and a are set, so a thread holding the same lock never
            // sees the new collector without those items.
            synchronized (receiver) {
                for (r8.a_2 item : (ArrayList<r8.a_2>) receiver.c) {
                    collector.a(item);
                }
                receiver.b = collector;
                receiver.a = listener;
            }
            return;
        }
        // Reached only when both calls to connector.b() returned null.
        logger.l("Could not register Firebase Analytics listener; a listener is already registered.", null);
    }

    public final void b(boolean updateAvailable) {
        EarthSplashActivity earthSplashActivity = (EarthSplashActivity) this.owner;
        int splashState = EarthSplashActivity.SPLASH_STATE;
        y2_2.k(earthSplashActivity, "this$0");
        // true hands an InAppUpdate intent in IMMEDIATE mode to the activity's updateLauncher;
        // false goes straight to the next screen.
        if (updateAvailable) {
            Intent intent = new Intent(earthSplashActivity, InAppUpdate.class);
            intent.putExtra("key", ca.e_2.IMMEDIATE);
            earthSplashActivity.updateLauncher.a(intent);
            return;
        }
        earthSplashActivity.openNextScreen();
    }

    public AnalyticsConnectorCallback(Object owner) {
        this.owner = owner;
    }
}
