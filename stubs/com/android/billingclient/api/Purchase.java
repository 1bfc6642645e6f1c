// Stand-in for the billing library's Purchase: the store's JSON record of one purchase.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public final JSONObject c;

    public Purchase(String originalJson) throws JSONException {
        this.c = new JSONObject(originalJson);
    }

    /** 1 purchased, 2 pending: the record holds 4 while the payment is pending. */
    public int getPurchaseState() {
        return c.optInt("purchaseState", 1) != 4 ? 1 : 2;
    }

    public boolean isAcknowledged() {
        return c.optBoolean("acknowledged", true);
    }

    public String getPurchaseToken() {
        return c.optString("purchaseToken");
    }
}
