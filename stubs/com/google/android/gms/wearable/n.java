// Stand-in for the obfuscated wearable message event: a() is its path.
package com.google.android.gms.wearable;

public class n {

    private final String path;
    private final byte[] data;

    n(String path, byte[] data) {
        this.path = path;
        this.data = data;
    }

    public String a() {
        return path;
    }

    public byte[] b() {
        return data;
    }
}
