// Stand-in for the billing library's PurchasesUpdatedListener.
package billing;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface PurchasesUpdatedListener {
    /** purchases is null when the update carries none (a failed or cancelled flow). */
    void onPurchasesUpdated(BillingResult billingResult, List purchases);
}
