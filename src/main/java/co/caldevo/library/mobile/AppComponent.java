/*
 * Process-wide base for the phone side. The constructor publishes the single instance through
 * static getters, so other code reaches the event bus and the lazily built data store, weather
 * client and settings through it. onCreate registers the object on its own bus, starts the battery
 * service and calls WeatherCheckingService.setupAlarmIfNeeded. It also calls checkWeatherIfNeeded
 * on each connectivity change that does not report a lost connection. A WatchAwakeEvent posted on
 * the bus makes it start a battery update.
 */
package co.caldevo.library.mobile;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit.RestAdapter;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import co.caldevo.library.R;
import co.caldevo.library.mobile.events.WatchAwakeEvent;
import co.caldevo.library.mobile.model.WatchDataStore;
import co.caldevo.library.mobile.services.BatteryLevelService;
import co.caldevo.library.mobile.weather.OpenWeatherMapService;
import co.caldevo.library.mobile.weather.WeatherCheckingService;
import co.caldevo.library.model.datastores.DataItemStoreContainer;

/**
 * The phone app's base: shared services and what the phone runs by itself from its start.
 */
public class AppComponent extends Application {
	/**
	 * Set by the constructor; getEventBus dereferences it, so calling it before the application
	 * object exists throws NullPointerException.
	 */
	private static AppComponent instance;

	private final EventBus eventBus = new EventBus();
	private final ComponentRegistry componentRegistry = new ComponentRegistry();
	private WatchDataStore dataStore;
	private OpenWeatherMapService weatherService;
	private Settings settings;

	/**
	 * The last constructed object becomes the shared instance.
	 */
	public AppComponent () {
		instance = this;
	}

	public static AppComponent getInstance () {
		return instance;
	}

	public static EventBus getEventBus () {
		return instance.eventBus;
	}

	public ComponentRegistry getComponentRegistry () {
		return componentRegistry;
	}

	/**
	 * The store is kept in the data store container, so a store already there is reused.
	 */
	public synchronized WatchDataStore getDataStore () {
		// Synchronized lazy creation, so two threads cannot both create a store. The container is
		// checked first, so a store already registered under /watch_data is reused. A new one is
		// made and added only when none is there.
		if ( dataStore == null ) {
			final DataItemStoreContainer container = DataItemStoreContainer.getInstance();
			dataStore = (WatchDataStore) container.getStore( WatchDataStore.PATH );
			if ( dataStore == null ) {
				dataStore = new WatchDataStore();
				container.addStore( dataStore );
			}
		}
		return dataStore;
	}

	public synchronized OpenWeatherMapService getWeatherService () {
		if ( weatherService == null ) {
			// The endpoint comes from a string resource; the Retrofit client is built on the first
			// call and cached afterwards.
			weatherService = new RestAdapter.Builder().setEndpoint( getString( R.string.weather_endpoint ) ).build()
					.create( OpenWeatherMapService.class );
		}
		return weatherService;
	}

	public synchronized Settings getSettings () {
		if ( settings == null ) {
			settings = new Settings( this );
		}
		return settings;
	}

	@Override
	public void onCreate () {
		super.onCreate();
		// Registering on its own bus is what lets onEvent receive WatchAwakeEvent posts.
		eventBus.register( this );
		startService( new Intent( this, BatteryLevelService.class ).putExtra( "a", 1 ) );
		WeatherCheckingService.setupAlarmIfNeeded( this );
		registerReceiver( new BroadcastReceiver() {
			@Override
			public void onReceive ( final Context context, final Intent intent ) {
				// EXTRA_NO_CONNECTIVITY is true only when the connection was lost. A broadcast
				// without the extra defaults to false, so it counts as connected and triggers the
				// check.
				if ( !intent.getBooleanExtra( ConnectivityManager.EXTRA_NO_CONNECTIVITY, false ) ) {
					WeatherCheckingService.checkWeatherIfNeeded( context );
				}
			}
		}, new IntentFilter( ConnectivityManager.CONNECTIVITY_ACTION ) );
	}

	/**
	 * The watch woke up: send it the battery level now.
	 */
	@Subscribe
	public void onEvent ( final WatchAwakeEvent event ) {
		startService( BatteryLevelService.createUpdateIntent( this ) );
	}

	/**
	 * Holds the app's modules.
	 */
	public static class ComponentRegistry {
		private final List<Object> components = new ArrayList<>();

		public void register ( final Object component ) {
			components.add( component );
		}
	}

	/**
	 * The user's settings, kept in shared preferences.
	 */
	public static class Settings {
		private static final String PREF_WEATHER_ENABLED = "weather_enabled";

		private final SharedPreferences prefs;

		Settings ( final Context context ) {
			prefs = context.getSharedPreferences( "main_prefs", Context.MODE_PRIVATE );
		}

		public boolean isWeatherEnabled () {
			// Returns true when the value has never been stored.
			return prefs.getBoolean( PREF_WEATHER_ENABLED, true );
		}

		public void setWeatherEnabled ( final boolean enabled ) {
			// commit writes synchronously and returns a success flag, which is ignored here.
			prefs.edit().putBoolean( PREF_WEATHER_ENABLED, enabled ).commit();
		}
	}
}
