/*
 * Helpers that store a Size or SizeF in a Bundle under a key. The bundle and key are passed to
 * y2_2.k first, but the value is not, so a null size reaches Bundle unchecked.
 */
package os.bundle;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;

import q6.y2_2;

public final class BundleSizeKt {
    public static final void putSize(Bundle bundle, String key, Size size) {
        y2_2.k(bundle, "bundle");
        y2_2.k(key, "key");
        bundle.putSize(key, size);
    }

    public static final void putSizeF(Bundle bundle, String key, SizeF sizeF) {
        y2_2.k(bundle, "bundle");
        y2_2.k(key, "key");
        bundle.putSizeF(key, sizeF);
    }
}
