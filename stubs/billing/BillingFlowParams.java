// Stand-in for the billing library's BillingFlowParams: what one purchase flow is asked to buy.
package billing;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

import billingsupport.ReadOnlyList;

public final class BillingFlowParams {
    /** Whether the request names a product package (set when the products carry one). */
    public boolean a;
    public String b;
    public String c;
    public SubscriptionUpdateParams d;
    public ReadOnlyList e;
    public ArrayList<SkuDetails> f;
    public boolean g;

    public static final class ProductDetailsParams {
        public final ProductDetails a;
        public final String b;

        public ProductDetailsParams(Builder builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static final class Builder {
            public ProductDetails a;
            public String b;
        }
    }

    /** Replacing an older subscription: its purchase token (a), an external transaction id (b), the proration mode (c). */
    public static final class SubscriptionUpdateParams {
        public String a;
        public String b;
        public int c;
    }
}
