// Stand-in for the Wearable API's PutDataMapRequest: builds a PutDataRequest from a DataMap.
package com.google.android.gms.wearable;

public class PutDataMapRequest {
    private final String path;
    private final DataMap dataMap = new DataMap();

    private PutDataMapRequest(String path) {
        this.path = path;
    }

    public static PutDataMapRequest create(String path) {
        // The real request also rejects paths starting with '//'; this check does not.
        if (path == null || !path.startsWith("/")) {
            throw new IllegalArgumentException("A data item path must start with '/'");
        }
        return new PutDataMapRequest(path);
    }

    public DataMap getDataMap() {
        return dataMap;
    }

    public PutDataRequest asPutDataRequest() {
        DataMap copy = new DataMap();
        copy.values.putAll(dataMap.values);
        return new PutDataRequest(path, copy);
    }
}
