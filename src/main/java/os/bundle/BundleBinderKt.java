/*
 * Puts an IBinder into a Bundle under a key. The bundle and key are passed to y2_2.k first; the
 * binder itself is not checked.
 */
package os.bundle;

import android.os.Bundle;
import android.os.IBinder;

import q6.y2_2;

public final class BundleBinderKt {
    public static final void putBinder(Bundle bundle, String key, IBinder binder) {
        y2_2.k(bundle, "bundle");
        y2_2.k(key, "key");
        bundle.putBinder(key, binder);
    }
}
