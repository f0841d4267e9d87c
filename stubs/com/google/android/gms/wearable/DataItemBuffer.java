// Stand-in for the Play Services buffer of data items with its status.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

public class DataItemBuffer extends ArrayList<DataItem> {

    private final Status status;

    DataItemBuffer(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    /** Drops the items; the buffer is not read after this. */
    public void release() {
        clear();
    }
}
