// Stand-in for Play services' GoogleApiClient: a connection to the in-process Wearable network.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    private final Context context;
    private final List<Api<?>> apis;
    private volatile boolean connected;

    GoogleApiClient(Context context, List<Api<?>> apis) {
        this.context = context;
        this.apis = apis;
    }

    /** The calls go to Play services on this device, which answers at once. */
    public void connect() {
        // Connects within the call, unlike the asynchronous real connect; with no API added the
        // client stays unconnected, where the real builder would already have thrown.
        connected = !apis.isEmpty();
    }

    public ConnectionResult blockingConnect() {
        connect();
        return new ConnectionResult(connected ? ConnectionResult.SUCCESS : ConnectionResult.DEVELOPER_ERROR);
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public Context getContext() {
        return context;
    }

    public static final class Builder {
        private final Context context;
        private final List<Api<?>> apis = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api<? extends Api.ApiOptions> api) {
            apis.add(api);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, new ArrayList<>(apis));
        }
    }
}
