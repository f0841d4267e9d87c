/*
 * Forwards every broadcast it receives to the rate us activity's onStickyIntent and ignores the
 * context. It keeps a reference to the activity it was built with.
 */
package co.caldevo.library.mobile.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the unlock broadcast to the rate us screen.
 */
public class UserPresentReceiver extends BroadcastReceiver {
	private final RateUsActivity activity;

	public UserPresentReceiver ( final RateUsActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onReceive ( final Context context, final Intent intent ) {
		activity.onStickyIntent( intent );
	}
}
