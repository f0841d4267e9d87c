/*
 * Opens the store listing for this app's package, then finishes. When the keyguard is in
 * restricted input mode, it registers for the user-present broadcast first and opens the store
 * only if a sticky intent comes back. The registerReceiver and unregisterReceiver overrides turn
 * IllegalArgumentException into a null result or a no-op. That lets onDestroy unregister without
 * checking whether registration happened.
 */
package co.caldevo.library.mobile.ui.activities;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;

public class RateUsActivity
extends Activity {

	private final BroadcastReceiver	userPresentReceiver	= new UserPresentReceiver( this );

	private void openPlayStore () {
		final String appPackageName = getApplicationContext().getPackageName();

		startActivity( new Intent()
				.setAction( Intent.ACTION_VIEW )
				.setData( Uri.parse( "market://details?id=" + appPackageName ) ) );

		// Finishing right after the launch keeps this activity off the back stack.
		finish();
	}

	/**
	 * A null intent (no sticky user-present broadcast, or registration failed) leaves the store
	 * unopened here.
	 */
	final void onStickyIntent ( final Intent intent ) {
		if ( intent != null ) {
			openPlayStore();
		}
	}

	@Override
	protected void onCreate ( final Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );

		final KeyguardManager kgManager = (KeyguardManager) getSystemService( KEYGUARD_SERVICE );
		if ( kgManager.inKeyguardRestrictedInputMode() ) {
			final IntentFilter intentFilter = new IntentFilter( Intent.ACTION_USER_PRESENT );
			onStickyIntent( registerReceiver( userPresentReceiver, intentFilter ) );
		} else {
			openPlayStore();
		}
	}

	@Override
	protected void onDestroy () {
		super.onDestroy();
		unregisterReceiver( userPresentReceiver );
	}

	@Override
	public Intent registerReceiver ( final BroadcastReceiver receiver, final IntentFilter filter ) {
		try {
			return super.registerReceiver( receiver, filter );
		} catch ( final IllegalArgumentException ex ) {
			// Callers see a failed registration as a null result, the same as when no sticky
			// intent exists.
			return null;
		}
	}

	@Override
	public void unregisterReceiver ( final BroadcastReceiver receiver ) {
		try {
			super.unregisterReceiver( receiver );
		} catch ( final IllegalArgumentException ex ) {
		}
	}

}
