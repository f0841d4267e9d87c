/*
 * On click, asks the share activity to open the fixed post id through openGooglePlusPost. The id
 * is package-visible, so other code in this package can read it.
 */
package co.caldevo.library.mobile.ui.activities;

import android.view.View;

/**
 * Opens the studio's Google+ posts.
 */
public class GooglePlusClickListener implements View.OnClickListener {
	static final String POST_ID = "100000000000000000000";

	private final ShareActivity activity;

	public GooglePlusClickListener ( final ShareActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick ( final View v ) {
		activity.openGooglePlusPost( POST_ID );
	}
}
