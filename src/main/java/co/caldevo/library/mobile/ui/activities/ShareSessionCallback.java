/*
 * Logs each Facebook session status change at debug level, tagged with the share activity's local
 * class name. The exception, which may be null, is passed to the log as is.
 */
package co.caldevo.library.mobile.ui.activities;

import android.util.Log;

import com.facebook.Session;
import com.facebook.Session.StatusCallback;

/**
 * Logs the Facebook session changes of the share screen.
 */
public class ShareSessionCallback implements StatusCallback {
	private final ShareActivity activity;

	public ShareSessionCallback ( final ShareActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void call ( final Session session, final Exception exception ) {
		Log.d( activity.getLocalClassName(), "Facebook session changed", exception );
	}
}
