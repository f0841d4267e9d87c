/*
 * Shows a single checkbox preference for planet animation, whose initial value comes from the
 * application's data store. onActivityCreated fetches the store, registers a listener and hands
 * the store the host activity's API client. Only then does it build the preference screen, because
 * the checkbox default is read from the store. Checkbox changes go to a handler bound to this
 * fragment, and onDestroy removes the listener.
 */
package de.telvaro.smartwatch.wear.squares.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.caldevo.library.ui.preferences.CheckBoxPreferenceCompat;
import co.caldevo.library.model.datastores.DataStoreListener;

import com.google.android.gms.common.api.k;

import de.telvaro.smartwatch.wear.squares.WatchApplication;
import de.telvaro.smartwatch.wear.squares.data.DataStore;

import watchface.android.wear.planets.R;

public class SettingsFragment extends PreferenceFragment {
    
    private CheckBoxPreference animatePlanetsPreference;
	
    DataStore dataStore;
	private DataStoreListener dataListener = new SettingsDataListener(this);
	
	/**
	 * Builds nothing when either the preference manager or the activity is null; dataStore must
	 * already be assigned, because the default value is read from it.
	 */
	final void initPreferences(){
		final Activity activity = this.getActivity();
		PreferenceManager preferenceManager = this.getPreferenceManager();
		if(preferenceManager != null && activity != null){
            final PreferenceScreen screen = preferenceManager.createPreferenceScreen(activity);
            
            animatePlanetsPreference = new CheckBoxPreferenceCompat(this.getActivity());
            animatePlanetsPreference.setTitle("Animate planets");
            animatePlanetsPreference.setSummaryOn("On");
            animatePlanetsPreference.setSummaryOff("Off");
            animatePlanetsPreference.setDefaultValue(dataStore.isAnimationEnabled());
            animatePlanetsPreference.setOnPreferenceChangeListener(new PreferenceChangeHandler(this));
            screen.addPreference(animatePlanetsPreference);

            this.setPreferenceScreen(screen);
        }
	}
	
    /**
     * The host activity must implement SettingsHost, otherwise this cast throws
     * ClassCastException.
     */
    final k getApiClient(){
    	return ((SettingsHost) this.getActivity()).getApiClient();
    }

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Assigned first because addListener, setClient and initPreferences all dereference
		// dataStore.
		dataStore = WatchApplication.getInstance().getDataStore();
        dataStore.addListener(dataListener);
        dataStore.setClient(getApiClient());
        this.initPreferences();
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
	    final Bundle savedInstanceState)
	{
	    // The fragment manager adds the returned view to the container, so it is not attached here.
	    return inflater.inflate(R.layout.fragment_watch_settings, container, false);
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		// dataStore is assigned only in onActivityCreated, so a fragment destroyed before that
		// point has no listener to remove and would otherwise hit a null reference.
		if(dataStore != null){
			dataStore.removeListener(dataListener);
		}
	}
}
