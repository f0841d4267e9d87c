/*
 * On click, builds the app's Play Store page URL from the running package name and puts it,
 * URL-encoded, as the url parameter of a Twitter tweet intent. It then opens that intent with
 * ACTION_VIEW.
 */
package co.caldevo.library.mobile.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens a tweet with the app's store page in the browser.
 */
public class TwitterClickListener implements View.OnClickListener {
	private final ShareActivity activity;

	public TwitterClickListener ( final ShareActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick ( final View v ) {
		final String storeUrl = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
		// Uri.encode escapes characters such as ':', '/', '?' and '=', so the whole store URL
		// stays a single query value.
		activity.startActivity( new Intent( Intent.ACTION_VIEW,
				Uri.parse( "https://twitter.com/intent/tweet?url=" + Uri.encode( storeUrl ) ) ) );
	}
}
