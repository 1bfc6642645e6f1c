// Stand-in for the billing library's buy-intent request to the store with extra parameters.
package billing;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class BuyIntentExtraParamsCall implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final String productId;
    private final String productType;
    private final Bundle extras;

    /** The store reads the product and the package it is bought for; the other parameters change nothing here. */
    public BuyIntentExtraParamsCall(BillingClientImpl client, int apiVersion, String productId, String productType,
            BillingFlowParams params, Bundle extras) {
        this.client = client;
        this.productId = productId;
        this.productType = productType;
        this.extras = extras;
    }

    @Override
    public Bundle call() {
        String packageName = extras.getString("skuPackageName");
        if (packageName != null && !packageName.equals(client.e.getPackageName())) {
            Bundle response = new Bundle();
            response.putInt("RESPONSE_CODE", 4);
            response.putString("DEBUG_MESSAGE", "Item is not sold for package " + packageName + ".");
            return response;
        }
        return client.buyIntent(productId, productType);
    }
}
