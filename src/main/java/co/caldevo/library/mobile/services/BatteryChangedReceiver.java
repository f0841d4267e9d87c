package co.caldevo.library.mobile.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes each battery broadcast to the service, which sends it when its interval has passed.
 */
public class BatteryChangedReceiver extends BroadcastReceiver {
	private final BatteryLevelService service;

	public BatteryChangedReceiver ( final BatteryLevelService service ) {
		this.service = service;
	}

	@Override
	public void onReceive ( final Context context, final Intent intent ) {
		service.updateBatteryLevel( intent, false );
	}
}
