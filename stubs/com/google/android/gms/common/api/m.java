// Stand-in for the obfuscated Play Services connection callbacks.
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface m {
    void a(int cause);

    void a(Bundle connectionHint);
}
