// Stand-in for Play services' PendingResult: the result of a GoogleApiClient call.
package com.google.android.gms.common.api;

public abstract class PendingResult<R extends Result> {
    /** Blocks until the result is there; never on the main thread. */
    public abstract R await();
}
