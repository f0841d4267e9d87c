// Stand-in for the Play Services buffer of data events with its status.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

public class DataEventBuffer extends ArrayList<DataEvent> {

    private final Status status;

    DataEventBuffer(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
