// Stand-in for the billing library's BillingResult: a response code and its debug message.
package com.android.billingclient.api;

/** Codes as the billing library documents them: 0 OK, 1 user cancelled, 4 item unavailable, 7 already owned, ... */
public final class BillingResult {
    public final int a;
    public final String b;

    public BillingResult(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }

    @Override
    public String toString() {
        return "Response Code: " + a + ", Debug Message: " + b;
    }
}
