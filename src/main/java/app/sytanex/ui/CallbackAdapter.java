/*
 * This adapter also picks the owner's type by which interface method runs. b() handles an activity
 * result for the splash activity. a() walks a cursor over a v4.x_2 store. g() forwards a Bundle to
 * listener a of an o8.b_2 receiver.
 */
package app.sytanex.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import syrozo.earthwatchface.animatedearthwearos.activity.EarthSplashActivity;

import java.util.Objects;

import q6.y2_2;

public final class CallbackAdapter implements androidx.activity.result.b_2, v4.x_2.a_2, q8.a_2 {
    public final Object owner;

    @Override
    public final void b(Object obj) {
        EarthSplashActivity earthSplashActivity = (EarthSplashActivity) this.owner;
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
        int splashState = EarthSplashActivity.SPLASH_STATE;
        y2_2.k(earthSplashActivity, "this$0");
        y2_2.k(result, "result");
        boolean fromImmediate = true;
        // -1 is Activity.RESULT_OK. For any other code, the splash finishes only if the returned
        // intent has from="immediate"; for example, code 0 with that extra calls finish(), while
        // code 0 with no intent opens the next screen.
        if (result.m != -1) {
            Intent intent = result.n;
            if (intent == null || !Objects.equals(intent.getStringExtra("from"), "immediate")) {
                fromImmediate = false;
            }
            if (fromImmediate) {
                earthSplashActivity.finish();
                return;
            }
        }
        earthSplashActivity.openNextScreen();
    }

    @Override
    public final Object a(Object obj) {
        v4.x_2 store = (v4.x_2) this.owner;
        Cursor cursor = (Cursor) obj;
        l4.b_2 shared = v4.x_2.r;
        Objects.requireNonNull(store);
        // Each row gives an int id in column 0 and a string in column 1, and both are passed to
        // store.h with MAX_RETRIES_REACHED; the return value is always null.
        while (cursor.moveToNext()) {
            store.h(cursor.getInt(0), r4.c_2.a_2.MAX_RETRIES_REACHED, cursor.getString(1));
        }
        return null;
    }

    @Override
    public final void g(Bundle bundle) {
        o8.b_2 receiver = (o8.b_2) this.owner;
        // receiver.a is set by AnalyticsConnectorCallback.a; a call arriving before that
        // assignment dereferences null.
        receiver.a.g(bundle);
    }

    public CallbackAdapter(Object owner) {
        this.owner = owner;
    }
}
