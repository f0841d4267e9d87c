package co.caldevo.library.mobile.model;

import android.content.Context;
import android.content.Intent;

import co.caldevo.library.mobile.ui.activities.RateUsActivity;

/**
 * Opens the rate us screen as a new task, as asked from the watch.
 */
public class RateUsRunnable implements Runnable {
	private final Context context;

	public RateUsRunnable ( final Context context ) {
		this.context = context;
	}

	@Override
	public void run () {
		context.startActivity( new Intent( context, RateUsActivity.class ).addFlags( Intent.FLAG_ACTIVITY_NEW_TASK ) );
	}
}
