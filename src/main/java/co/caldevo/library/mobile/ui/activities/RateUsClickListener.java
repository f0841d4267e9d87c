package co.caldevo.library.mobile.ui.activities;

import android.content.Intent;
import android.view.View;

/**
 * Opens the rate us screen, which opens the store.
 */
public class RateUsClickListener implements View.OnClickListener {
	private final ShareActivity activity;

	public RateUsClickListener ( final ShareActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick ( final View v ) {
		activity.startActivity( new Intent( activity, RateUsActivity.class ) );
	}
}
