// Stand-in for the Wearable API's CapabilityClient: which nodes advertise a capability.
package com.google.android.gms.wearable;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Set;

public class CapabilityClient {
    public static final int FILTER_REACHABLE = 1;

    private final Context context;

    CapabilityClient(Context context) {
        this.context = context;
    }

    /** Every connected node is reachable here, so the filter changes nothing. */
    public Task<CapabilityInfo> getCapability(String capability, int nodeFilter) {
        final Set<Node> nodes = WearNetwork.nodesWith(context, capability);
        return Tasks.forResult(new CapabilityInfo() {
            @Override
            public Set<Node> getNodes() {
                return nodes;
            }
        });
    }
}
