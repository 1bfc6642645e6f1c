// Stand-in for the billing library's log record of a client operation.
package billingsupport;

import com.android.billingclient.api.BillingResult;

public final class LogEvent {
    public final int reason;
    public final int operation;
    public final BillingResult result;

    public LogEvent(int reason, int operation, BillingResult result) {
        this.reason = reason;
        this.operation = operation;
        this.result = result;
    }

    @Override
    public String toString() {
        return "operation " + operation + " failed (reason " + reason + "): " + result;
    }
}
