// Stand-in for the Play Services Wearable entry point of the in-process data layer.
package com.google.android.gms.wearable;

public final class Wearable {

    public static final DataApi DataApi = new DataApi();
    public static final MessageApi MessageApi = new MessageApi();

    private Wearable() {
    }
}
