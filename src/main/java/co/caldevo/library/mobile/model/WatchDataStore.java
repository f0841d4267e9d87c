/*
 * A data item store at the fixed path /watch_data. Its setters put battery level and weather
 * fields under fixed keys, and both send methods make the same commit call through the given
 * client.
 */
package co.caldevo.library.mobile.model;

import co.caldevo.library.model.datastores.DataItemStore;

import com.google.android.gms.common.api.k;

/**
 * Values the phone sends to the watch: battery level and weather.
 */
public class WatchDataStore extends DataItemStore {
	public static final String PATH = "/watch_data";

	@Override
	public String getPath () {
		return PATH;
	}

	public void setBatteryLevel ( final float level ) {
		putFloat( "battery_level", level );
	}

	public void sendBatteryLevel ( final k client ) {
		commit( client );
	}

	public void setTemperature ( final double temperature ) {
		putDouble( "temperature", temperature );
	}

	public void setWeatherIcon ( final String icon ) {
		putString( "weather_icon", icon );
	}

	public void setWeatherTimestamp ( final long timestamp ) {
		putLong( "weather_timestamp", timestamp );
	}

	public void setLocationName ( final String name ) {
		putString( "location_name", name );
	}

	public void setWeatherDescription ( final String description ) {
		putString( "weather_description", description );
	}

	public void sendWeather ( final k client ) {
		commit( client );
	}
}
