// Stand-in for the interstitial-ad helpers of the ads SDK: no ad network here, so no interstitial ever loads.
package com.google.nativetemplates.utils;

import android.app.Activity;
import android.util.Pair;

import java.util.concurrent.atomic.AtomicReference;

public final class c_2 {
    /** The loaded interstitial with the time it loaded (ms); empty while none is loaded. */
    public static final AtomicReference<Pair<k5.a_2, Long>> c = new AtomicReference<>();

    /** Whether an ad loaded at loadedAt is older than the given number of hours. */
    public static boolean a(Long loadedAt, int hours) {
        return System.currentTimeMillis() - loadedAt > hours * 3_600_000L;
    }

    /** Requests the next interstitial; no ad network answers, so none is stored. */
    public static void b(Activity activity) {
        c.set(null);
    }
}
