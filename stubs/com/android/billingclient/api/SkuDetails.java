// Stand-in for the billing library's older SkuDetails; the store here lists products as ProductDetails only.
package com.android.billingclient.api;

public final class SkuDetails {
    private SkuDetails() {
    }
}
