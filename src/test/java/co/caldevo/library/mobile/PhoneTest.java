/*
 * Drives the phone app's screens, services and data layer under Robolectric, reading started
 * activities and services from the application shadow's queues and the watch data item through
 * Start.dataItem; the weather test also runs a local WeatherServer on port 8089.
 */
package co.caldevo.library.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;

import com.google.android.gms.common.api.k;
import com.google.android.gms.common.api.l;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.s;
import com.sun.net.httpserver.HttpServer;

import co.caldevo.library.mobile.services.BatteryLevelService;
import co.caldevo.library.mobile.ui.activities.RateUsActivity;
import co.caldevo.library.mobile.ui.activities.ShareActivity;
import co.caldevo.library.mobile.weather.WeatherCheckingService;

import de.telvaro.smartwatch.mobile.squares.base.MainActivity;
import de.telvaro.smartwatch.mobile.squares.base.WatchApplication;

import launcher.Start;
import watchface.android.wear.planets.R;
import weatherserver.WeatherServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = WatchApplication.class)
public class PhoneTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each getNextStartedService call takes one intent off the queue, so the empty loop drains it
     * and later checks see only services started afterwards.
     */
    private void clearStarted() {
        while (shadowOf(app).getNextStartedService() != null) {
        }
    }

    @Test
    public void mainScreenButtonsOpenStoreAndWebPage() {
        // setup() takes the activity through create, start and resume before the clicks.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.activity_main_btn_rate_us).performClick();
        assertEquals("market://details?id=watchface.android.wear.planets", shadowOf(app).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.activity_main_btn_more_faces).performClick();
        assertEquals("http://watchfaces.example/watch-faces/", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareButtonsOpenTheirPages() {
        Activity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        share.findViewById(R.id.activity_share_facebook_like).performClick();
        assertEquals("https://social.example/pages/Example-Studio/100000000000000", shadowOf(app).getNextStartedActivity().getDataString());
        share.findViewById(R.id.activity_share_twitter).performClick();
        // Uri.encode escapes the store link so it travels as a single value of the url parameter.
        assertEquals("https://twitter.com/intent/tweet?url="
                + Uri.encode("https://play.google.com/store/apps/details?id=" + app.getPackageName()),
                shadowOf(app).getNextStartedActivity().getDataString());
        share.findViewById(R.id.activity_share_rate_us).performClick();
        assertEquals(RateUsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        share.findViewById(R.id.activity_share_google_plus).performClick();
        assertEquals("com.google.android.apps.plus", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void googlePlusFallsBackToTheBrowserWhenItsAppIsMissing() {
        Activity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/100000000000000000000/posts"));
        // Only the browser intent gets a resolver; with checkActivities(true), starting an intent
        // that no activity resolves throws, so starting the app intent fails and the test expects
        // the browser intent to be started instead.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(browser, new ResolveInfo());
        shadowOf(app).checkActivities(true);
        share.findViewById(R.id.activity_share_google_plus).performClick();
        assertEquals(browser.getDataString(), shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void watchMessagesSendBatteryAndOpenRateUs() {
        // Drops any services started before this test so the next read is the one the awake
        // message triggers.
        clearStarted();
        k client = new l(app).a(s.f).b();
        client.a();
        Wearable.MessageApi.sendMessage(client, "local", "/watch_awake", new byte[0]);
        Intent battery = shadowOf(app).getNextStartedService();
        assertEquals(BatteryLevelService.class.getName(), battery.getComponent().getClassName());
        // The test expects 2 under extra "a"; the battery test below starts the service with 1.
        assertEquals(2, battery.getIntExtra("a", -1));
        Wearable.MessageApi.sendMessage(client, "local", "/rate_us_clicked", new byte[0]);
        // Runs the tasks queued on the main looper so a start posted there is recorded before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent rate = shadowOf(app).getNextStartedActivity();
        assertEquals(RateUsActivity.class.getName(), rate.getComponent().getClassName());
        // Masking tests only that bit, whatever other flags are set; a start from outside an
        // activity needs it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, rate.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void rateUsWaitsForUnlockWhenKeyguardIsUp() {
        // Restricted input mode makes the keyguard count as showing.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
        Robolectric.buildActivity(RateUsActivity.class).setup();
        assertNull(shadowOf(app).getNextStartedActivity());
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        // Runs main-looper tasks due within the next 10 ms, by which the test expects the store
        // page to have been opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals("market://details?id=watchface.android.wear.planets", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void batteryLevelReachesTheDataLayer() {
        // Sticky, so a later registration for this action receives it at once; level 42 of scale
        // 100 should arrive as 42 / 100 = 0.42.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100));
        Robolectric.buildService(BatteryLevelService.class, new Intent(app, BatteryLevelService.class).putExtra("a", 1))
                .create().startCommand(0, 1);
        assertEquals(0.42f, (Float) Start.dataItem(app, "/watch_data").get("v_battery_level"), 1e-6);
        // Starts again without the extra and destroys the service, which must not throw.
        Robolectric.buildService(BatteryLevelService.class, new Intent(app, BatteryLevelService.class))
                .create().startCommand(0, 1).destroy();
    }

    @Test
    public void scheduledWeatherUpdatesKeepTheirCodeAfterAPositionRequest() throws Exception {
        WeatherCheckingService.setupAlarm(app);
        Start.runWeather(app, 1);
        // The next scheduled alarm's saved intent must still carry 1 under "a" after the
        // runWeather call.
        PendingIntent alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().operation;
        assertEquals(1, shadowOf(alarm).getSavedIntent().getIntExtra("a", -1));
    }

    private Object place() {
        return Start.dataItem(app, "/watch_data").get("v_location_name");
    }

    @Test
    public void weatherOfTheNearestPlaceIsSentAndAFailedRequestIsRetriedOnNetwork() throws Exception {
        // The server answers from the places table in that CSV; stopping it in the middle lets a
        // request fail.
        HttpServer server = WeatherServer.start(8089, "stubs/weatherserver/places.csv");
        Start.locate(app, 52.0, 13.0);
        Start.runWeather(app, 1);
        assertEquals("Berlin", place());
        assertEquals(276.15, (Double) Start.dataItem(app, "/watch_data").get("v_temperature"), 1e-9);

        server.stop(0);
        Start.locate(app, 51.0, 0.0);
        Start.runWeather(app, 3);
        assertEquals("no retry without a failure", "Berlin", place());
        // Code 1 while the server is down fails, so the place stays Berlin and the request is left
        // to be retried.
        Start.runWeather(app, 1);
        assertEquals("Berlin", place());

        server = WeatherServer.start(8089, "stubs/weatherserver/places.csv");
        try {
            // Code 3 now retries the failed request for the new position 51, 0, and the nearest
            // place becomes London.
            Start.runWeather(app, 3);
            assertEquals("London", place());
        } finally {
            // Stopping in finally frees port 8089 even when an assertion fails.
            server.stop(0);
        }
    }
}
