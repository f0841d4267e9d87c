/*
 * Reports the phone's battery charge, as a fraction between 0 and 1, to the watch data store,
 * which sends it through the client built in onCreate. Start intents carry the extra "a". Code 1
 * registers for battery-changed broadcasts and sends only if 30 minutes have passed since the last
 * send. Code 2 registers and sends at once. Each registration returns the current sticky battery
 * intent, which goes straight to updateBatteryLevel; later broadcasts go to
 * BatteryChangedReceiver.
 */
package co.caldevo.library.mobile.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.IBinder;
import android.util.Log;

import co.caldevo.library.mobile.AppComponent;
import co.caldevo.library.mobile.model.WatchDataStore;

import com.google.android.gms.common.api.k;
import com.google.android.gms.common.api.l;
import com.google.android.gms.wearable.s;

public class BatteryLevelService
extends Service {

	private static final String	TAG						= BatteryLevelService.class.getSimpleName();

	/**
	 * Code 2 makes onStartCommand send the level at once, skipping the 30-minute wait.
	 */
	public static Intent createUpdateIntent ( final Context context ) {
		return new Intent( context, BatteryLevelService.class ).putExtra( "a", 2 );
	}

	private k			apiClient;
	private BroadcastReceiver	batteryReceiver			= new BatteryChangedReceiver( this );
	/**
	 * Time of the last send in milliseconds. At 0 the elapsed time is far past 30 minutes, so the
	 * first unforced update always sends.
	 */
	private long				lastUpdateTime	= 0;
	/**
	 * Set once onStartCommand registers batteryReceiver; onDestroy unregisters only when it is
	 * true.
	 */
	private boolean				receiverRegistered	= false;

	final void updateBatteryLevel ( final Intent intent, final boolean force ) {
		// The extras are stored as floats so that level / scale does not truncate; level 45 with
		// scale 100 gives 0.45 rather than 0.
		final float level = intent.getIntExtra( BatteryManager.EXTRA_LEVEL, -1);
		final float scale = intent.getIntExtra( BatteryManager.EXTRA_SCALE, -1);
		float batteryPct;

		// If either extra is missing, the battery is reported as full (1.0) rather than dividing
		// by the -1 default.
		if ( level == -1 || scale == -1 ) {
			batteryPct = 1.0f;
		} else {
			batteryPct = level / scale;
		}

		// update battery level if the request is forced or enough time has passed
		if ( force || ( System.currentTimeMillis() - lastUpdateTime ) > 1800000 ) {		// 30 minutes
			final WatchDataStore dataStore = AppComponent.getInstance().getDataStore();
			dataStore.setBatteryLevel( batteryPct );
			dataStore.sendBatteryLevel( apiClient );
			lastUpdateTime = System.currentTimeMillis();
		}
	}

	@Override
	public IBinder onBind ( final Intent intent ) {
		return null;
	}

	@Override
	public void onCreate () {
		super.onCreate();
		apiClient = new l( this )
				.a( s.f )
				.b();
		apiClient.a();
	}

	@Override
	public void onDestroy () {
		super.onDestroy();
		apiClient.b();
		if ( receiverRegistered ) {
			unregisterReceiver( batteryReceiver );
		}
	}

	@Override
	public int onStartCommand ( final Intent intent, final int flags, final int startId ) {
		if ( intent != null ) {
			final IntentFilter intentFilter = new IntentFilter( Intent.ACTION_BATTERY_CHANGED );
			// A missing or unknown code (default -1) leads only to the superclass call.
			switch ( intent.getIntExtra( "a", -1 ) ) {
			case 1:
				Log.d( TAG, "received start intent" );
				// Battery-changed is a sticky broadcast, so registering returns its latest intent
				// and the level is known without waiting for the next change.
				final Intent startIntent = registerReceiver( batteryReceiver, intentFilter );
				receiverRegistered = true;
				updateBatteryLevel( startIntent, false );
				break;
			case 2:
				Log.d( TAG, "received update now intent" );
				final Intent updateIntent = registerReceiver( batteryReceiver, intentFilter );
				receiverRegistered = true;
				updateBatteryLevel( updateIntent, true );
				break;
			}
		}
		return super.onStartCommand( intent, flags, startId );
	}

}
