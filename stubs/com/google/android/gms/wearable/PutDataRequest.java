// Stand-in for the Play Services PutDataRequest handed to DataApi.putDataItem.
package com.google.android.gms.wearable;

public class PutDataRequest {

    final String path;
    final DataMap dataMap;

    PutDataRequest(String path, DataMap dataMap) {
        this.path = path;
        this.dataMap = dataMap;
    }
}
