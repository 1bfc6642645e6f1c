/*
 * Supplies one shared, stateless PurchasesUpdatedListener whose callback ignores every billing
 * result and purchase list. SubscribeClickListener passes this instance to each BillingClientImpl
 * it creates.
 */
package app.sytanex.ui;

import billing.PurchasesUpdatedListener;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public final class EmptyPurchasesListener implements PurchasesUpdatedListener {
    public static final EmptyPurchasesListener instance = new EmptyPurchasesListener();


    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List purchases) {

    }
}
