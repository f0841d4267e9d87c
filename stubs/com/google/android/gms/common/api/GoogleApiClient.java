// Stand-in for the Play Services API client (not served by Maven): it only tracks whether the
// client is connected; the in-process data layer (com.google.android.gms.wearable) needs that.
package com.google.android.gms.common.api;

import android.content.Context;

public abstract class GoogleApiClient {

    final Context context;
    boolean connected;

    GoogleApiClient(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        return connected;
    }

    public Context getContext() {
        return context;
    }
}
