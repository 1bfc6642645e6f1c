// Stand-in for the billing library's helpers that read store answers and log warnings.
package billingsupport;

import android.os.Bundle;
import android.util.Log;

public final class BillingUtils {
    private BillingUtils() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warnWithCause(String tag, String message, Throwable cause) {
        Log.w(tag, message, cause);
    }

    /** The answer's RESPONSE_CODE; 6 (ERROR) when there is no answer or it holds no code. */
    public static int getResponseCode(Bundle response, String tag) {
        if (response == null) {
            warn(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = response.get("RESPONSE_CODE");
        if (code instanceof Integer) {
            return (Integer) code;
        }
        warn(tag, "Unexpected response code: " + code);
        return 6;
    }

    public static String getDebugMessage(Bundle response, String tag) {
        String message = response == null ? null : response.getString("DEBUG_MESSAGE");
        return message == null ? "" : message;
    }
}
