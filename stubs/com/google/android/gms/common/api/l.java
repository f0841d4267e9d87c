// Stand-in for the obfuscated Play Services API client builder.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.wearable.s;

public class l {

    private final Context context;
    private m callbacks;

    public l(Context context) {
        this.context = context;
    }

    public l a(s api) {
        return this;
    }

    public l a(m connectionCallbacks) {
        this.callbacks = connectionCallbacks;
        return this;
    }

    /** The in-process stand-in never fails to connect, so the listener is not called. */
    public l a(n connectionFailedListener) {
        return this;
    }

    public k b() {
        return new k(context, callbacks);
    }
}
