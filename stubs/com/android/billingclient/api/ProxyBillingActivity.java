// Stand-in for the billing library's ProxyBillingActivity, the screen that hosts the store's purchase flow.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

import billing.BillingClientImpl;

/**
 * No store app runs here to take a payment, so the flow it was started for closes at once as cancelled
 * by the user: the app hears USER_CANCELED and no purchase is recorded.
 */
public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BillingClientImpl.sendPurchasesUpdated(this, b_2.a(1, "The purchase flow was closed without a purchase."), null);
        finish();
    }
}
