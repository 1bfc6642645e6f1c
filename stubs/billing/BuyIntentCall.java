// Stand-in for the billing library's plain buy-intent request to the store.
package billing;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class BuyIntentCall implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final String productId;
    private final String productType;

    /** The store here sells one of a product per purchase, so quantity is not passed on. */
    public BuyIntentCall(BillingClientImpl client, String productId, String productType, int quantity) {
        this.client = client;
        this.productId = productId;
        this.productType = productType;
    }

    @Override
    public Bundle call() {
        return client.buyIntent(productId, productType);
    }
}
