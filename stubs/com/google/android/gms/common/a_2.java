// Stand-in for the obfuscated Play Services connection result: c() is its error code.
package com.google.android.gms.common;

public class a_2 {

    private final int errorCode;

    public a_2(int errorCode) {
        this.errorCode = errorCode;
    }

    public int c() {
        return errorCode;
    }
}
