// Stand-in for the Wearable API's CapabilityInfo: the nodes that advertise a capability.
package com.google.android.gms.wearable;

import java.util.Set;

public interface CapabilityInfo {
    Set<Node> getNodes();
}
