// Stand-in for the Wearable API's Node: a device of the wearable network.
package com.google.android.gms.wearable;

public interface Node {
    String getId();

    String getDisplayName();
}
