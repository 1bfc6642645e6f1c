// Stand-in for Play services' Api: the name of an API a GoogleApiClient is built with.
package com.google.android.gms.common.api;

public final class Api<O extends Api.ApiOptions> {
    public interface ApiOptions {
    }

    final String name;

    public Api(String name) {
        this.name = name;
    }
}
