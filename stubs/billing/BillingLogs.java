// Stand-in for the billing library's log-event factory.
package billing;

import com.android.billingclient.api.BillingResult;

import billingsupport.LogEvent;

public final class BillingLogs {
    private BillingLogs() {
    }

    public static LogEvent failure(int reason, int operation, BillingResult result) {
        return new LogEvent(reason, operation, result);
    }
}
