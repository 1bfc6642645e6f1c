package utils;

import android.content.Context;

import rate.RateDialogs;

public final class AppUtils {

    /**
     * The back press asks the rate dialog first; see RateDialogs.handle for when it consumes the
     * press.
     */
    public static RateDialogs getBackPressHandler(Context context) {
        return RateDialogs.create(context);
    }
}
