// Stand-in for the obfuscated Play Services API client: a() connects, b() disconnects.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

public class k extends GoogleApiClient {

    private final m callbacks;

    k(Context context, m callbacks) {
        super(context);
        this.callbacks = callbacks;
    }

    public void a() {
        connected = true;
        if (callbacks != null) {
            callbacks.a((Bundle) null);
        }
    }

    public void b() {
        connected = false;
    }
}
