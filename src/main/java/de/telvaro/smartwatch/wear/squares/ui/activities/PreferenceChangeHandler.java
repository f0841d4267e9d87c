/*
 * Hands each new box value to the fragment's dataStore.setAnimationEnabled.
 */
package de.telvaro.smartwatch.wear.squares.ui.activities;

import android.preference.Preference;

/**
 * Stores the ticked value of the animation box.
 */
public class PreferenceChangeHandler implements Preference.OnPreferenceChangeListener {
    private final SettingsFragment fragment;

    public PreferenceChangeHandler(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The cast needs a Boolean value, as a check box preference gives; returning true lets the
        // box show the new state.
        fragment.dataStore.setAnimationEnabled((Boolean) newValue);
        return true;
    }
}
