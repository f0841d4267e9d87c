/*
 * On click, opens the like view's object id, parsed as a URI, with an ACTION_VIEW intent from the
 * share screen. It reads activity.likeView only at click time, so that view must exist by then.
 */
package co.caldevo.library.mobile.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the page of the (hidden) like view.
 */
public class FacebookLikeClickListener implements View.OnClickListener {
	private final ShareActivity activity;

	public FacebookLikeClickListener ( final ShareActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick ( final View v ) {
		activity.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( activity.likeView.getObjectId() ) ) );
	}
}
