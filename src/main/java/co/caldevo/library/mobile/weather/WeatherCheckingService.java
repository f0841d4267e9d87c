/*
 * Fetches current weather for the device's position and hands it to the watch data store to send.
 * The extra "a" picks the path. Code 1, from the repeating alarm, uses a last known fix under an
 * hour old or requests a single new fix. Code 2 brings that fix back. Code 3 refetches only after
 * a failed request. Intents run one at a time on the IntentService worker thread under a partial
 * wake lock. The static weatherRequestFailed carries the last outcome across intents and
 * instances.
 */
package co.caldevo.library.mobile.weather;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;

import co.caldevo.library.mobile.AppComponent;
import co.caldevo.library.mobile.model.WatchDataStore;

import com.google.android.gms.common.api.k;
import com.google.android.gms.common.api.l;
import com.google.android.gms.common.api.m;
import com.google.android.gms.common.api.n;
import com.google.android.gms.wearable.s;

import retrofit.RetrofitError;

public class WeatherCheckingService
extends IntentService
implements m, n {
	private static final String			TAG								= WeatherCheckingService.class.getSimpleName();

	/**
	 * Set to true only on a RetrofitError; cleared after any request without one, including a null
	 * response.
	 */
	private static boolean weatherRequestFailed = false;

	public WeatherCheckingService () {
		super( TAG );
	}

	/**
	 * Makes the blocking Retrofit call, which is allowed here because onHandleIntent runs off the
	 * main thread. The icon and description come from the first entry of the conditions list.
	 */
	private void requestWeather ( final double latitude, final double longitude, final double accuracy, final String namePrefix ) {
		try {
			Log.d( TAG, "Trying to get weather..." );
			final OpenWeatherMapService weatherService = AppComponent.getInstance().getWeatherService();
			final WeatherResponse weather = weatherService.getWeather( latitude, longitude );
			if ( weather != null ) {

				Log.d( TAG, "    ...received weather forecast. Temp: " + weather.getMain().getTemp() + " icon: " //$NON-NLS-1$ //$NON-NLS-2$
						+ weather.getConditions().get( 0 ).getIcon() );

				dataStore.setTemperature( weather.getMain().getTemp() );
				dataStore.setWeatherIcon( weather.getConditions().get( 0 ).getIcon() );
				// The timestamp is the time of receipt on this device, not a time taken from the
				// response.
				dataStore.setWeatherTimestamp( System.currentTimeMillis() );

				dataStore.setLocationName( weather.getLocationName() );
				dataStore.setWeatherDescription( weather.getConditions().get( 0 ).getDescription() );

				dataStore.sendWeather( apiClient );

			} else {
				Log.d( TAG, "    ...weather == null" );
			}
		} catch ( final RetrofitError e ) {
			Log.e( TAG, "    ...weather error: " + e.getMessage(), e );
			weatherRequestFailed = true;
			return;
		}

		weatherRequestFailed = false;
	}

	/**
	 * Starts the service with code 3, which refetches only if the last request failed.
	 */
	public static void checkWeatherIfNeeded ( final Context context ) {
		Log.d( TAG, "Check weather if needed..." );
		if ( AppComponent.getInstance().getSettings().isWeatherEnabled() ) {
			context.startService( createNetworkIntent( context ) );
		} else {
			Log.d( TAG, "... weather updates are off." );
		}
	}

	private WatchDataStore		dataStore;
	private k apiClient;

	private void handlePositionIntent ( final Intent intent ) {
		final Location location = intent.getParcelableExtra( "location" );
		if ( location != null ) {
			requestWeather( location.getLatitude(), location.getLongitude(), location.getAccuracy(),
					"new position from: " + location.getProvider() );	//$NON-NLS-1$
		}
	}

	private boolean isLocationRecent ( final Location l ) {
		// Compares against wall-clock time: a fix taken 59 minutes ago passes, one 61 minutes old
		// does not.
		return l != null && ( System.currentTimeMillis() - l.getTime() <= 60 * 60 * 1000 );
	}

	private LocationManager	locationManager;

	public static void setupAlarmIfNeeded ( final Context context ) {
		Log.d( TAG, "Setup alarm if needed..." );
		if ( AppComponent.getInstance().getSettings().isWeatherEnabled() ) {
			setupAlarm( context );
		} else {
			Log.d( TAG, "... weather updates are off." );
		}
	}

	private void requestLocationUpdate ( final Intent intentToFeedback ) {

		// GPS is tried before network, and each candidate must pass isLocationRecent.
		Location location = locationManager.getLastKnownLocation( LocationManager.GPS_PROVIDER );
		if ( !isLocationRecent( location ) ) {
			Log.d( TAG, "Last known gps position is not accepted." );

			location = locationManager.getLastKnownLocation( LocationManager.NETWORK_PROVIDER );
			if ( !isLocationRecent( location ) ) {
				Log.d( TAG, "Last known network position is not accepted." );

				location = null;
			}
		}
		if ( location != null ) {
			Log.d( TAG, "Requesting weather with position from " + location.getProvider() ); //$NON-NLS-1$
			requestWeather( location.getLatitude(), location.getLongitude(), location.getAccuracy(),
					"last known position from: " + location.getProvider() ); //$NON-NLS-1$

		} else {
			// Request code 1 keeps this apart from the alarm's PendingIntent (code 0), whose extras
			// FLAG_UPDATE_CURRENT would otherwise overwrite; repeated calls reuse this one.
			final PendingIntent intentToFeedbackPI = PendingIntent.getService( this, 1,
					createPositionIntent( this ), PendingIntent.FLAG_UPDATE_CURRENT );

			final Criteria c = new Criteria();
			// Low power, with altitude, bearing and speed not required, lets the manager choose a
			// cheaper provider.
			c.setPowerRequirement( Criteria.POWER_LOW );
			c.setAltitudeRequired( false );
			c.setBearingRequired( false );
			c.setSpeedRequired( false );
			Log.d( TAG, "Requesting position with criteria: " + c ); //$NON-NLS-1$

			// The fix returns through the PendingIntent as a code 2 intent, with the Location in
			// the "location" extra where handlePositionIntent reads it.
			locationManager.requestSingleUpdate( c, intentToFeedbackPI );
		}
	}

	/**
	 * Also turns the weather setting on, so calling this enables updates.
	 */
	public static void setupAlarm ( final Context context ) {
		AppComponent.getInstance().getSettings().setWeatherEnabled( true );
		Log.d( TAG, "Trying to setup alarm..." );
		final AlarmManager alarmManager = (AlarmManager) context.getSystemService( Context.ALARM_SERVICE );
		final Intent updateIntent = createUpdateIntent( context );

		// FLAG_NO_CREATE returns null unless a matching PendingIntent with request code 0 already
		// exists, which serves as the test for an existing alarm. Intent matching ignores extras.
		final PendingIntent pi = PendingIntent.getService( context, 0, updateIntent, PendingIntent.FLAG_NO_CREATE );

		if ( pi == null ) {	// if alarm is not set
			context.startService( updateIntent );	// ...request one update right now...
			final PendingIntent alarmIntent = PendingIntent.getService( context, 0, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT );
			// RTC does not wake the device; the alarm repeats every 30 minutes, starting now.
			alarmManager.setRepeating( AlarmManager.RTC, System.currentTimeMillis(), AlarmManager.INTERVAL_HALF_HOUR, alarmIntent );	// ...and multiple updates in future

			Log.d( TAG, "... alarm set successfully." );
		} else {
			Log.d( TAG, "... alarm is already set." );
		}

	}

	private PowerManager.WakeLock	wakeLock;

	/**
	 * These three factories produce the codes onHandleIntent switches on; they differ only in
	 * extra "a".
	 */
	private static Intent createUpdateIntent ( final Context context ) {
		return new Intent( context, WeatherCheckingService.class ).putExtra( "a", 1 );
	}

	private static Intent createPositionIntent ( final Context context ) {
		return new Intent( context, WeatherCheckingService.class ).putExtra( "a", 2 );
	}

	private static Intent createNetworkIntent ( final Context context ) {
		return new Intent( context, WeatherCheckingService.class ).putExtra( "a", 3 );
	}

	/**
	 * The three client callbacks registered in onCreate only log.
	 */
	@Override
	public void a ( final int cause ) {
		Log.i( TAG, "Google api connection suspended: " + cause );
	}

	@Override
	public void a ( final Bundle connectionHint ) {
		Log.i( TAG, "Google api connected" );
	}

	@Override
	public void a ( final com.google.android.gms.common.a_2 result ) {
		Log.w( TAG, "Google api connection failed: " + result.c() );
	}

	@Override
	public void onCreate () {
		super.onCreate();
		locationManager = (LocationManager) getSystemService( Context.LOCATION_SERVICE );
		apiClient = new l( this )
				.a( s.f )
				.a( (m) this )
				.a( (n) this )
				.b();

		apiClient.a();

		dataStore = AppComponent.getInstance().getDataStore();
		final PowerManager powerManager = (PowerManager) getSystemService( Context.POWER_SERVICE );
		// Created once per service instance and held only while onHandleIntent runs.
		wakeLock = powerManager.newWakeLock( PowerManager.PARTIAL_WAKE_LOCK, "WeatherCheckingService" );
	}

	@Override
	public void onDestroy () {
		super.onDestroy();
		apiClient.b();
	}

	@Override
	protected void onHandleIntent ( final Intent intent ) {
		// A null intent is ignored before the wake lock is taken, so nothing needs releasing.
		if ( intent == null ) {
			return;
		}

		// Held through the network and location work; the release in finally runs even if a
		// request throws.
		wakeLock.acquire();
		try {
			switch ( intent.getIntExtra( "a", -1 ) ) {
			case 1:
				Log.d( TAG, "=== Received update intent ===" );	//$NON-NLS-1$
				requestLocationUpdate( intent );
				break;
			case 2:
				Log.d( TAG, "=== Received position intent ===" );
				handlePositionIntent( intent );
				break;
			case 3:
				Log.d( TAG, "=== Received network connected intent ===" );
				// When the last request succeeded, a reconnect triggers no extra fetch.
				if ( weatherRequestFailed ) {
					requestLocationUpdate( intent );
				}
				break;
			}
		}
		finally {
			wakeLock.release();
		}
	}

}
