/*
 * Shows a launcher screen with a background and a watch image from the shared
 * PlanetsScaledDrawable cache, and two buttons that open external pages through ACTION_VIEW
 * intents. A Flurry analytics session is opened in onStart and closed in onStop, so each visible
 * period of the activity counts as one session.
 */
package de.telvaro.smartwatch.mobile.squares.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;

import watchface.android.wear.planets.R;

public class MainActivity extends FragmentActivity {

    private Button moreFacesBtn;
    private Button rateUsBtn;
    private ImageView bgImage;
    private ImageView watchImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        moreFacesBtn = (Button) findViewById(R.id.activity_main_btn_more_faces);
        rateUsBtn = (Button) findViewById(R.id.activity_main_btn_rate_us);
        bgImage = (ImageView) findViewById(R.id.activity_main_bg);
        watchImage = (ImageView) findViewById(R.id.activity_main_img_watch);

        // The cache is built from the application context, so the drawables it holds outlive this
        // activity and are reused when it is recreated.
        final PlanetsScaledDrawable psd = PlanetsScaledDrawable.getInstance(getApplicationContext());
        bgImage.setImageDrawable(psd.getBackground());
        watchImage.setImageDrawable(psd.getIcWatch());

        rateUsBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens this app's store listing through the market scheme; startActivity throws
				// ActivityNotFoundException if no installed app handles the URI.
				startActivity(new Intent().setAction(Intent.ACTION_VIEW)
		                .setData(Uri.parse("market://details?id=watchface.android.wear.planets")));
			}
		});
        
        moreFacesBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent().setAction(Intent.ACTION_VIEW)
		                .setData(Uri.parse("http://watchfaces.example/watch-faces/")));
			}
		});
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }

    @Override
    protected void onStop() {
        // Ends the session before super.onStop, the reverse of the order in onStart.
        FlurryAgent.onEndSession(this);
        super.onStop();
    }
}
