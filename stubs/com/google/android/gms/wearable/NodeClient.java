// Stand-in for the Wearable API's NodeClient: the nodes connected to this device.
package com.google.android.gms.wearable;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public class NodeClient {
    private final Context context;

    NodeClient(Context context) {
        this.context = context;
    }

    public Task<List<Node>> getConnectedNodes() {
        return Tasks.forResult(WearNetwork.connectedNodes(context));
    }
}
