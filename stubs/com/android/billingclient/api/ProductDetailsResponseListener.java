// Stand-in for the billing library's ProductDetailsResponseListener.
package com.android.billingclient.api;

import java.util.List;

import billing.ProductDetails;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
