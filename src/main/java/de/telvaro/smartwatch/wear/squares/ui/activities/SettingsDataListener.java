package de.telvaro.smartwatch.wear.squares.ui.activities;

import co.caldevo.library.model.datastores.DataStoreListener;

/**
 * Shows a setting changed elsewhere by building the preferences again from the store.
 */
public class SettingsDataListener implements DataStoreListener {
    private final SettingsFragment fragment;

    public SettingsDataListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataItemStoreUpdated(boolean localChange) {
        if (!localChange) {
            fragment.initPreferences();
        }
    }
}
