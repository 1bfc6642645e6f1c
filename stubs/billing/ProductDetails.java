// Stand-in for the billing library's ProductDetails: a product the store sells and its offer.
package billing;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    /** Product id (c), type "subs" or "inapp" (d), and the store's document id (g, empty here). */
    public final String c;
    public final String d;
    /** Token the store gives out with these details; a buy request hands it back. */
    public final String f;
    public final String g;
    /** The subscription offers; null for a one-time product. */
    public final List<OfferDetails> h;
    private final String packageName;
    private final OfferDetails offer;

    /** One offer of a product: its formatted price (a) and the token that names it in a buy request (b). */
    public static final class OfferDetails {
        public final String a;
        public final String b;

        public OfferDetails(String formattedPrice, String offerToken) {
            this.a = formattedPrice;
            this.b = offerToken;
        }
    }

    public ProductDetails(String productId, String productType, String packageName, String formattedPrice) {
        this.c = productId;
        this.d = productType;
        this.packageName = packageName;
        this.f = "details:" + packageName + "/" + productId;
        this.g = "";
        OfferDetails offer = new OfferDetails(formattedPrice, "offer:" + productId);
        this.h = productType.equals("subs") ? Collections.singletonList(offer) : null;
        this.offer = offer;
    }

    /** The offer shown and bought for this product. */
    public OfferDetails a() {
        return offer;
    }

    /** The package the product is sold for. */
    public String b() {
        return packageName;
    }
}
