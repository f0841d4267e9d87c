// Stand-in for a Play Services data event.
package com.google.android.gms.wearable;

public class DataEvent {

    /**
     * Play Services also defines TYPE_DELETED (2), which no code here ever produces.
     */
    public static final int TYPE_CHANGED = 1;

    private final int type;
    private final DataItem item;

    DataEvent(int type, DataItem item) {
        this.type = type;
        this.item = item;
    }

    public int getType() {
        return type;
    }

    public DataItem getDataItem() {
        return item;
    }
}
