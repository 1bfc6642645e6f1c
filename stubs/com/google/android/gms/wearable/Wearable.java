// Stand-in for the Wearable API's entry point, handing on to the in-process network (WearNetwork).
package com.google.android.gms.wearable;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.Collections;
import java.util.List;

public class Wearable {
    public static final Api<WearableOptions> API = new Api<>();

    private static final Status NOT_CONNECTED = new Status(CommonStatusCodes.API_NOT_CONNECTED, "client not connected");

    public static final NodeApi NodeApi = new NodeApi() {
        @Override
        public PendingResult<GetConnectedNodesResult> getConnectedNodes(final GoogleApiClient client) {
            return new Pending<GetConnectedNodesResult>(client) {
                @Override
                GetConnectedNodesResult result(boolean connected) {
                    final Status status = connected ? Status.RESULT_SUCCESS : NOT_CONNECTED;
                    final List<Node> nodes = connected ? WearNetwork.connectedNodes(client.getContext()) : Collections.<Node>emptyList();
                    return new GetConnectedNodesResult() {
                        @Override
                        public List<Node> getNodes() {
                            return nodes;
                        }

                        @Override
                        public Status getStatus() {
                            return status;
                        }
                    };
                }
            };
        }
    };

    public static final MessageApi MessageApi = new MessageApi() {
        @Override
        public PendingResult<SendMessageResult> sendMessage(final GoogleApiClient client, final String nodeId, final String path, final byte[] data) {
            return new Pending<SendMessageResult>(client) {
                @Override
                SendMessageResult result(boolean connected) {
                    int requestId = connected ? WearNetwork.send(client.getContext(), nodeId, path, data) : -1;
                    final Status status = !connected ? NOT_CONNECTED : requestId < 0
                            ? new Status(WearNetwork.TARGET_NODE_NOT_CONNECTED, "target node not connected") : Status.RESULT_SUCCESS;
                    return new SendMessageResult() {
                        @Override
                        public Status getStatus() {
                            return status;
                        }
                    };
                }
            };
        }
    };

    private Wearable() {
    }

    public static DataClient getDataClient(Context context) {
        return new DataClient(context);
    }

    public static NodeClient getNodeClient(Context context) {
        return new NodeClient(context);
    }

    public static MessageClient getMessageClient(Context context) {
        return new MessageClient(context);
    }

    public static CapabilityClient getCapabilityClient(Context context) {
        return new CapabilityClient(context);
    }

    public static final class WearableOptions implements Api.ApiOptions {
    }

    /** A call on a GoogleApiClient: it runs when awaited, and fails if the client is not connected. */
    private abstract static class Pending<R extends Result> extends PendingResult<R> {
        private final GoogleApiClient client;

        Pending(GoogleApiClient client) {
            this.client = client;
        }

        abstract R result(boolean connected);

        @Override
        public R await() {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException("await must not be called on the UI thread");
            }
            // The call runs here, in await, against the connection as it is now; the real API
            // issues the call when getConnectedNodes or sendMessage is called, and await only
            // waits for the answer.
            return result(client.isConnected());
        }
    }
}
