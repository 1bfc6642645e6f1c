// Stand-in for the Wearable API's MessageEvent: a message that reached a node.
package com.google.android.gms.wearable;

public interface MessageEvent {
    String getPath();

    byte[] getData();

    String getSourceNodeId();
}
