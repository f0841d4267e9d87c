/*
 * Builds one client in onCreate, calls a() on it, hands it to the fragment through getApiClient
 * and calls b() on it in onDestroy.
 */
package de.telvaro.smartwatch.wear.squares.ui.activities;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.api.k;
import com.google.android.gms.common.api.l;
import com.google.android.gms.wearable.s;

/**
 * Shows the watch face's settings, with a data layer client connected while it is open.
 */
public class SettingsActivity extends Activity implements SettingsHost {
    private k apiClient;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiClient = new l(this).a(s.f).b();
        apiClient.a();
        // Only on first creation: after recreation the framework restores the fragment itself, and
        // replacing it would drop its state.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment()).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        apiClient.b();
    }

    @Override
    public k getApiClient() {
        // Null until onCreate has run.
        return apiClient;
    }
}
