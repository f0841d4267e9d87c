// Stand-in for the Play Services DataMapItem: reads a data item as a data map (a fresh copy).
package com.google.android.gms.wearable;

public class DataMapItem {

    private final DataMap dataMap = new DataMap();

    private DataMapItem(DataItem item) {
        dataMap.putAll(item.dataMap);
    }

    public static DataMapItem fromDataItem(DataItem item) {
        return new DataMapItem(item);
    }

    public DataMap getDataMap() {
        return dataMap;
    }
}
