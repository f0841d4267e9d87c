/*
 * Shows share and rate buttons, each wired to its own listener that receives this activity, and a
 * LikeView that starts hidden. A Facebook UiLifecycleHelper is created in onCreate with
 * ShareSessionCallback. Each lifecycle method overridden here, plus onActivityResult, forwards to
 * it so the SDK session follows the activity. openGooglePlusPost opens a post in the Google+ app
 * and falls back to a browser when that app is absent.
 */
package co.caldevo.library.mobile.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import co.caldevo.library.R;

import com.facebook.Session.StatusCallback;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.LikeView;

public class ShareActivity
extends Activity {

	/**
	 * Package-private, unlike the buttons, so other classes in this package can reach it.
	 */
	LikeView						likeView;
	private Button				facebookLikeButton;
	private Button				googlePlusButton;
	private UiLifecycleHelper	uiLifecycleHelper;
	private final StatusCallback	sessionCallback	= new ShareSessionCallback( this );
	private Button				twitterButton;
	private Button				rateUsButton;

	final void openGooglePlusPost ( final String postId ) {
		try {

			// An explicit component makes startActivity throw ActivityNotFoundException when the
			// app is not installed, which switches to the browser fallback below.
			final Intent googlePlusIntent = new Intent( Intent.ACTION_VIEW )
			.setClassName( "com.google.android.apps.plus",
					"com.google.android.apps.plus.phone.UrlGatewayActivity" )
					.putExtra( "customAppUri", postId );

			startActivity( googlePlusIntent );

		} catch ( final android.content.ActivityNotFoundException ex ) {
			// The fallback puts the same id into the web path ahead of "/posts"; this call is not
			// guarded and can throw if nothing handles ACTION_VIEW.
			startActivity(
					new Intent( Intent.ACTION_VIEW,
							Uri.parse( "https://plus.google.com/" + postId + "/posts" ) ) );
		}
	}

	@Override
	public void onActivityResult ( final int requestCode, final int resultCode, final Intent data ) {
		super.onActivityResult( requestCode, resultCode, data );
		// The result also goes to the helper, so the SDK sees results of activities it started.
		uiLifecycleHelper.onActivityResult( requestCode, resultCode, data, null );
	}

	@Override
	public void onCreate ( final Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );

		setContentView( R.layout.activity_share );

		// Every id looked up below must exist in the layout; a missing one yields null and a
		// NullPointerException on the next line.
		likeView = (LikeView) findViewById( R.id.activity_share_like );
		likeView.setObjectId( "https://social.example/pages/Example-Studio/100000000000000" );
		likeView.setVisibility( View.GONE );

		facebookLikeButton = (Button) findViewById( R.id.activity_share_facebook_like );
		facebookLikeButton.setOnClickListener( new FacebookLikeClickListener( this ) );

		googlePlusButton = (Button) findViewById( R.id.activity_share_google_plus );
		googlePlusButton.setOnClickListener( new GooglePlusClickListener( this ) );

		twitterButton = (Button) findViewById( R.id.activity_share_twitter );
		twitterButton.setOnClickListener( new TwitterClickListener( this ) );

		rateUsButton = (Button) findViewById( R.id.activity_share_rate_us );
		rateUsButton.setOnClickListener( new RateUsClickListener( this ) );

		// Built last in onCreate; the other lifecycle forwards assume it is already non-null.
		uiLifecycleHelper = new UiLifecycleHelper( this, sessionCallback );
		uiLifecycleHelper.onCreate( savedInstanceState );
	}

	@Override
	protected void onDestroy () {
		super.onDestroy();
		uiLifecycleHelper.onDestroy();
	}

	@Override
	protected void onPause () {
		super.onPause();
		uiLifecycleHelper.onPause();
	}

	@Override
	protected void onResume () {
		super.onResume();
		uiLifecycleHelper.onResume();
	}

	@Override
	protected void onSaveInstanceState ( final Bundle outState )
	{
		super.onSaveInstanceState( outState );
		uiLifecycleHelper.onSaveInstanceState( outState );
	}

	@Override
	protected void onStop () {
		super.onStop();
		uiLifecycleHelper.onStop();
	}

}
