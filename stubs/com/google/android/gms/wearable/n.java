// Stand-in for the obfuscated wearable message event: a() is its path.
package com.google.android.gms.wearable;

public class n {

    private final String path;

    n(String path) {
        this.path = path;
    }

    public String a() {
        return path;
    }
}
