// Stand-in for the Wearable API's DataMapItem: the DataMap of a received data item.
package com.google.android.gms.wearable;

public class DataMapItem {
    private final DataMap dataMap;

    private DataMapItem(DataMap dataMap) {
        this.dataMap = dataMap;
    }

    public static DataMapItem fromDataItem(DataItem dataItem) {
        return new DataMapItem(WearNetwork.dataMapOf(dataItem));
    }

    public DataMap getDataMap() {
        return dataMap;
    }
}
