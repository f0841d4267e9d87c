// Stand-in for the obfuscated Play Services connection-failed listener.
package com.google.android.gms.common.api;

public interface n {
    void a(com.google.android.gms.common.a_2 result);
}
