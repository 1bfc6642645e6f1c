package aa;

import android.content.Context;

import util.AppLog;

/**
 * The name the corner pickers call to show a short message; it hands on to AppLog.showMessage.
 */
public final class d_2 {
    private d_2() {
    }

    public static void j(Context context, String message) {
        AppLog.showMessage(context, message);
    }
}
