/*
 * Start points of the app under Robolectric (the host here): each method starts one screen or
 * service as the device would, prints what it shows and saves a picture to target/start/NAME.png.
 * Run one: mvn -q process-test-classes exec:exec -Dstart=NAME
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.common.api.k;
import com.google.android.gms.common.api.l;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.s;

import co.caldevo.library.mobile.services.BatteryLevelService;
import co.caldevo.library.mobile.ui.activities.RateUsActivity;
import co.caldevo.library.mobile.ui.activities.ShareActivity;
import co.caldevo.library.mobile.weather.WeatherCheckingService;
import co.caldevo.library.ui.face.layers.Layer;

import de.telvaro.smartwatch.mobile.squares.base.MainActivity;
import de.telvaro.smartwatch.wear.squares.ui.PlanetsSmartWatchService;
import de.telvaro.smartwatch.wear.squares.ui.activities.PlanetsActivity;
import de.telvaro.smartwatch.wear.squares.ui.activities.PlanetsWithoutAnimationActivity;
import de.telvaro.smartwatch.wear.squares.ui.activities.SettingsActivity;

import watchface.android.wear.planets.R;

/**
 * NATIVE graphics mode makes view.draw produce real pixels for the saved pictures. The qualifiers
 * give a 320 by 320 dp screen at mdpi, which is 320 by 320 pixels; the phone tests override them
 * with 360 by 640.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "de.telvaro.smartwatch.wear", qualifiers = "w320dp-h320dp-mdpi")
public class Start {
    static final String PHONE = "de.telvaro.smartwatch.mobile.squares.base.WatchApplication";

    public static void main(String[] args) {
        // Request.method restricts the run to the one test method named by the first argument. A
        // call without an argument throws ArrayIndexOutOfBoundsException, and an unknown name ends
        // as a failure.
        Result result = new JUnitCore().run(Request.method(Start.class, args[0]));
        for (Failure failure : result.getFailures()) {
            // Prints the full stack trace of each failure, since JUnitCore.run prints none by
            // itself.
            System.out.println(failure.getTrace());
        }
        // The exit status reports the result to the caller: 0 when the test passed, 1 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The planet tables cover 2014 to 2019 (some end in December 2019), so the watch's clock is set to today's date and time
     * in 2018 (the clock of the app's code; the hands read the time of day).
     */
    public static long setWatchClock(int year) {
        // Keeps today's month, day and time of day and replaces only the year. With the lenient
        // Calendar, a leap day rolls over to the next day in a non-leap year.
        Calendar now = Calendar.getInstance();
        now.set(Calendar.YEAR, year);
        // Sets the clock that SystemClock and the app's code read; the value is returned so
        // callers can print it.
        SystemClock.setCurrentTimeMillis(now.getTimeInMillis());
        return now.getTimeInMillis();
    }

    static void idle(long millis) {
        // Advances the paused main looper by the given time and runs every task posted within that
        // span. Without this, nothing posted with a delay would run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void save(String name, Bitmap bitmap) throws IOException {
        // The path is relative to the working directory; mkdirs creates target/start on first use.
        File file = new File("target/start/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }

    public static Bitmap draw(View view) {
        // The view must already be laid out; a width or height of 0 makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static String pixel(Bitmap bitmap, int x, int y) {
        // Drops the alpha byte, so an opaque pixel 0xFF102030 prints as #102030.
        return String.format("#%06X", bitmap.getPixel(x, y) & 0xFFFFFF);
    }

    /** The data layer's item at the path, as the other side reads it. */
    public static DataMap dataItem(Context context, String path) {
        // The object made here is what getDataItems takes as its client argument, and a() is
        // called on it before that call.
        k client = new l(context).a(s.f).b();
        client.a();
        // A one-element array lets the lambda hand back its result, since a lambda cannot assign a
        // local variable.
        DataMap[] found = new DataMap[1];
        Wearable.DataApi.getDataItems(client, new Uri.Builder().scheme("wear").path(path).build())
                .setResultCallback(items -> {
                    for (DataItem item : items) {
                        // When several items match, the last one read is the one kept.
                        found[0] = DataMapItem.fromDataItem(item).getDataMap();
                    }
                });
        // This is null unless the callback ran before this line, for example when no item exists
        // at the path.
        return found[0];
    }

    static void showFace(Class<? extends Activity> face) throws IOException {
        // The clock is set before the activity starts, so its first frame already shows the chosen
        // year.
        System.out.println("watch clock: " + new java.util.Date(setWatchClock(2018)));
        // setup runs create, start, postCreate and resume and makes the window visible, so the
        // decor view is laid out before draw.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(face).setup();
        View root = controller.get().getWindow().getDecorView();
        // Lets 4 seconds of posted frame and dim tasks run before the awake picture is taken.
        idle(4000);
        Bitmap awake = draw(root);
        save(face.getSimpleName(), awake);
        // Samples the pixel 5 pixels in from the bottom-left corner as the background colour.
        System.out.println("awake: background " + pixel(awake, 5, awake.getHeight() - 5));
        // Another 3 seconds, 7 in all since setup, before the dimmed picture.
        idle(3000);
        Bitmap dim = draw(root);
        save(face.getSimpleName() + "-dim", dim);
        System.out.println("after 7 s, dimmed: background " + pixel(dim, 5, dim.getHeight() - 5));
        // An ACTION_DOWN at (10, 10). Activity.dispatchTouchEvent calls onUserInteraction for a
        // down event, which is how the activity learns of the touch.
        controller.get().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Drawn at once, without idling, so it shows the state right after the touch.
        System.out.println("touched, awake again: background " + pixel(draw(root), 5, root.getHeight() - 5));
    }

    @Test
    public void PlanetsActivity() throws IOException {
        showFace(PlanetsActivity.class);
    }

    @Test
    public void PlanetsWithoutAnimationActivity() throws IOException {
        showFace(PlanetsWithoutAnimationActivity.class);
    }

    @Test
    public void PlanetsSmartWatchService() throws IOException {
        System.out.println("watch clock: " + new java.util.Date(setWatchClock(2018)));
        // create runs only onCreate; no start command is sent and the service is never bound.
        PlanetsSmartWatchService service = Robolectric.buildService(PlanetsSmartWatchService.class).create().get();
        // Lists the layers in draw order and marks those that report they are not shown in ambient
        // mode, to compare with the ambient picture.
        for (Layer layer : service.getWatchFaceRenderer().getLayers()) {
            System.out.println("layer " + layer.getClass().getSimpleName() + (layer.isShownInAmbient() ? "" : " (not in ambient)"));
        }
        // Lets the frame tasks the service posted on the main looper run for 4 seconds.
        idle(4000);
        save("PlanetsSmartWatchService", service.getFrameRenderer().renderFrame());
        // Switching before the second render makes the two pictures show both modes.
        service.setAmbientMode(true);
        save("PlanetsSmartWatchService-ambient", service.getFrameRenderer().renderFrame());
    }

    @Test
    public void SettingsActivity() throws IOException {
        setWatchClock(2018);
        // The watch face service is created first and destroyed at the end, so it exists while the
        // settings screen is used.
        PlanetsSmartWatchService face = Robolectric.buildService(PlanetsSmartWatchService.class).create().get();
        Activity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Lets pending main-looper work, such as attaching the fragment, run before the fragment
        // is looked up.
        idle(100);
        // The preference fragment is expected in the window's content container; any other
        // fragment there fails the cast.
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        // Relies on the first preference of the screen being a checkbox.
        CheckBoxPreference box = (CheckBoxPreference) fragment.getPreferenceScreen().getPreference(0);
        System.out.println("\"" + box.getTitle() + "\" " + (box.isChecked() ? "on" : "off"));
        ListView list = activity.findViewById(android.R.id.list);
        // Clicking list position 0 goes through the list's item click path, the same as a tap,
        // which toggles a checkbox preference.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Gives listeners of the change time to run before the state and the data layer item are
        // read.
        idle(100);
        System.out.println("ticked: \"" + box.getTitle() + "\" " + (box.isChecked() ? "on" : "off"));
        System.out.println("data layer item /settings: " + dataItem(activity, "/settings"));
        save("SettingsActivity", draw(activity.getWindow().getDecorView()));
        face.onDestroy();
    }

    static void printStarted(Application app) {
        Intent started;
        // Each getNext call removes the intent from the shadow's queue, so the loops drain it and
        // a later call prints only what started since.
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            System.out.println("started activity: " + started);
        }
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            // Prints the int extra "a", or -1 when the intent lacks it.
            System.out.println("started service: " + started + " code " + started.getIntExtra("a", -1));
        }
    }

    @Test
    @Config(application = de.telvaro.smartwatch.mobile.squares.base.WatchApplication.class, qualifiers = "w360dp-h640dp-mdpi")
    public void MainActivity() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // Drains what the application started while it was created, so the next print shows only
        // what this screen starts.
        printStarted(app);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Activity activity = controller.get();
        save("MainActivity", draw(activity.getWindow().getDecorView()));
        // The same R class as the import, written out in full.
        activity.findViewById(watchface.android.wear.planets.R.id.activity_main_btn_rate_us).performClick();
        activity.findViewById(R.id.activity_main_btn_more_faces).performClick();
        // Prints what the two clicks started, in order.
        printStarted(app);
        // Runs the rest of the lifecycle so the activity's teardown code runs too.
        controller.pause().stop().destroy();
    }

    @Test
    @Config(application = de.telvaro.smartwatch.mobile.squares.base.WatchApplication.class, qualifiers = "w360dp-h640dp-mdpi")
    public void RateUsActivity() {
        Application app = RuntimeEnvironment.getApplication();
        printStarted(app);
        System.out.println("screen unlocked:");
        // The first screen is built while the device is unlocked.
        Robolectric.buildActivity(RateUsActivity.class).setup();
        printStarted(app);
        System.out.println("screen locked:");
        // Puts the keyguard in restricted input mode, which KeyguardManager reports as a locked
        // screen, before the second screen is built.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
        Robolectric.buildActivity(RateUsActivity.class).setup();
        printStarted(app);
        System.out.println("unlocked (USER_PRESENT):");
        // Sends the unlock broadcast; idle(100) then lets the main looper deliver it before
        // printing.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle(100);
        printStarted(app);
    }

    @Test
    @Config(application = de.telvaro.smartwatch.mobile.squares.base.WatchApplication.class, qualifiers = "w360dp-h640dp-mdpi")
    public void ShareActivity() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        printStarted(app);
        Activity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        save("ShareActivity", draw(activity.getWindow().getDecorView()));
        // The four buttons are clicked in this order, and each click is followed by a print of
        // what it started.
        for (int id : new int[] {co.caldevo.library.R.id.activity_share_facebook_like, co.caldevo.library.R.id.activity_share_google_plus,
                co.caldevo.library.R.id.activity_share_twitter, co.caldevo.library.R.id.activity_share_rate_us}) {
            // Prints the id's resource entry name rather than its number.
            System.out.println("clicked " + activity.getResources().getResourceEntryName(id));
            activity.findViewById(id).performClick();
            printStarted(app);
        }
    }

    @Test
    @Config(application = de.telvaro.smartwatch.mobile.squares.base.WatchApplication.class, qualifiers = "w360dp-h640dp-mdpi")
    public void WatchMessages() {
        Application app = RuntimeEnvironment.getApplication();
        printStarted(app);
        // Made the same way as in dataItem and passed as the client to sendMessage.
        k client = new l(app).a(s.f).b();
        client.a();
        for (String path : new String[] {"/watch_awake", "/rate_us_clicked"}) {
            System.out.println("message " + path);
            // Each message goes to node "local" with an empty payload.
            Wearable.MessageApi.sendMessage(client, "local", path, new byte[0]);
            // Lets the message listener's work on the main looper run before printing.
            idle(100);
            printStarted(app);
        }
    }

    @Test
    @Config(application = de.telvaro.smartwatch.mobile.squares.base.WatchApplication.class, qualifiers = "w360dp-h640dp-mdpi")
    public void BatteryLevelService() {
        Application app = RuntimeEnvironment.getApplication();
        // Sent as sticky before the service starts, so a later registration for
        // ACTION_BATTERY_CHANGED receives this intent at once.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100));
        System.out.println("battery broadcast: level 42 of 100");
        // Starts the service with extra "a" set to 1, the same intent AppComponent.onCreate sends;
        // startCommand(0, 1) passes flags 0 and start id 1.
        Robolectric.buildService(BatteryLevelService.class, new Intent(app, BatteryLevelService.class).putExtra("a", 1))
                .create().startCommand(0, 1);
        // /watch_data is the path of WatchDataStore.
        System.out.println("data layer item /watch_data: " + dataItem(app, "/watch_data"));
    }

    @Test
    @Config(application = de.telvaro.smartwatch.mobile.squares.base.WatchApplication.class, qualifiers = "w360dp-h640dp-mdpi")
    public void WeatherCheckingService() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        // The fix is placed before the service runs, so a location lookup inside it can find the
        // fix.
        locate(app, 52.0, 13.0);
        System.out.println("location: 52.0, 13.0");
        runWeather(app, 1);
        System.out.println("data layer item /watch_data: " + dataItem(app, "/watch_data"));
    }

    /** Gives the device a fresh GPS fix at the position. */
    public static void locate(Application app, double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        // The time is set to the current clock, so the fix's age reads as zero.
        location.setTime(System.currentTimeMillis());
        // simulateLocation gives the fix to this application's shadow location manager.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /**
     * Runs the weather service with the code as the alarm or the network receiver would, handling
     * the intent on this thread instead of the service's worker thread.
     */
    public static void runWeather(Application app, int code) throws ReflectiveOperationException {
        // create runs onCreate; the intent is then handled directly by the reflective call below.
        WeatherCheckingService service = Robolectric.buildService(WeatherCheckingService.class).create().get();
        // onHandleIntent is protected, so it is reached through reflection. getDeclaredMethod
        // finds it only when WeatherCheckingService itself declares it, and otherwise throws
        // NoSuchMethodException.
        java.lang.reflect.Method handle = WeatherCheckingService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        // An exception thrown inside the handler arrives wrapped in InvocationTargetException, a
        // ReflectiveOperationException, and leaves through the throws clause.
        handle.invoke(service, new Intent(app, WeatherCheckingService.class).putExtra("a", code));
    }
}
