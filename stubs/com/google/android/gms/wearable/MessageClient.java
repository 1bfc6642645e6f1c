// Stand-in for the Wearable API's MessageClient: sends a message to one node.
package com.google.android.gms.wearable;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class MessageClient {
    private final Context context;

    MessageClient(Context context) {
        this.context = context;
    }

    public Task<Integer> sendMessage(String nodeId, String path, byte[] data) {
        // The Task comes back already complete, unlike the real client's, which completes later.
        int requestId = WearNetwork.send(context, nodeId, path, data);
        if (requestId < 0) {
            return Tasks.forException(new ApiException(new Status(WearNetwork.TARGET_NODE_NOT_CONNECTED, "target node not connected")));
        }
        return Tasks.forResult(requestId);
    }
}
