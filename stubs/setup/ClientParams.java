// Stand-in for the billing client's setup options.
package setup;

public final class ClientParams {
    /** Whether the app accepts purchases paid later (pending); it does unless told otherwise. */
    public boolean enablePendingPurchases = true;
}
