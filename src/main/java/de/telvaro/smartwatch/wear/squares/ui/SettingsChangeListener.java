package de.telvaro.smartwatch.wear.squares.ui;

import co.caldevo.library.model.datastores.DataStoreListener;

/**
 * Applies the stored settings to the watch face when they change.
 */
public class SettingsChangeListener implements DataStoreListener {
	private final PlanetsSmartWatchService service;

	public SettingsChangeListener(PlanetsSmartWatchService service) {
		this.service = service;
	}

	@Override
	public void onDataItemStoreUpdated(boolean localChange) {
		service.dialLayer.setAnimationEnabled(service.dataStore.isAnimationEnabled());
	}
}
