package util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

/** The app's logger: debug lines to the Android log, short messages as toasts. */
public final class AppLog {
    private AppLog() {
    }

    public static void log(Context context, String tag, String message) {
        Log.d(tag, message);
    }

    /** Callers are on any thread; the toast is shown on the main looper. */
    public static void showMessage(Context context, String message) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
    }
}
