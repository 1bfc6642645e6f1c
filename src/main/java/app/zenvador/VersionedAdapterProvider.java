/*
 * Picks one of two c_2 implementations by Android SDK level. The level is read by reflection once,
 * in the nested holder class, which keeps its value for the life of the class.
 */
package app.zenvador;

import java.lang.reflect.Field;

import ra.b_2;
import ra.c_2;

public class VersionedAdapterProvider extends ma.a_2 {
    @Override
    public final c_2 b() {
        // An unknown SDK level is treated like 34 or newer.
        boolean modern = SdkIntHolder.sdkInt == null || SdkIntHolder.sdkInt >= 34;
        return modern ? new sa.a_2() : new b_2();
    }

    public static final class SdkIntHolder {
        /**
         * Set when SdkIntHolder is first initialized; it is never recomputed.
         */
        public static final Integer sdkInt = read();

        private static Integer read() {
            try {
                // Looking up Build.VERSION by name means a missing class or field is caught here
                // instead of failing to load this class.
                Field field = Class.forName("android.os.Build$VERSION").getField("SDK_INT");
                Object value = field.get(null);
                if (value instanceof Integer) {
                    Integer sdkInt = (Integer) value;
                    // A non-positive level is treated as unknown, so 0 yields null and b() then
                    // picks sa.a_2.
                    return sdkInt > 0 ? sdkInt : null;
                }
            } catch (Throwable ignored) {
                // Any failure leaves the SDK level unknown.
            }
            return null;
        }
    }
}
