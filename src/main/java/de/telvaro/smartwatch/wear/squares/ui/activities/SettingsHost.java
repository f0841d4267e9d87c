package de.telvaro.smartwatch.wear.squares.ui.activities;

import com.google.android.gms.common.api.k;

/**
 * An activity that hosts the settings fragment and gives it a data layer client.
 */
public interface SettingsHost {
    k getApiClient();
}
