/*
 * Handles incoming messages by running the superclass handling first, then matching the string
 * returned by the message's a() against two fixed values. One value posts a WatchAwakeEvent on the
 * app event bus; the other queues a RateUsRunnable on the main thread. Any other value gets only
 * the superclass handling.
 */
package co.caldevo.library.mobile.model;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import co.caldevo.library.common.wear.BaseListenerService;
import co.caldevo.library.mobile.AppComponent;
import co.caldevo.library.mobile.events.WatchAwakeEvent;

import com.google.android.gms.wearable.n;

public class DataLayerListenerService
extends BaseListenerService {

	private static final String TAG = DataLayerListenerService.class.getSimpleName();

	/**
	 * Bound to the main looper, so the runnable posted below runs on the main thread, whichever
	 * thread delivered the message.
	 */
	private final Handler	handler	= new Handler( Looper.getMainLooper() );

	@Override
	public void a ( final n messageEvent ) {
		// Every message reaches the superclass first, including the two matched below.
		super.a( messageEvent );

		if ( messageEvent.a().equals( "/watch_awake" ) ) {
			Log.d( TAG, "Received watch awake message." );
			AppComponent.getEventBus().post( new WatchAwakeEvent() );
			return;
		}

		if ( messageEvent.a().equals( "/rate_us_clicked" ) ) {
			Log.d( TAG, "Received rate us clicked message." );
			// The runnable is given this service and runs later on the main thread, not inside
			// this call.
			handler.post( new RateUsRunnable( this ) );
			return;
		}
	}

}
