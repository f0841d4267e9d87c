// Stand-in for the obfuscated wearable API token handed to the client builder.
package com.google.android.gms.wearable;

public final class s {

    public static final s f = new s();

    private s() {
    }
}
