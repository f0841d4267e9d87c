/*
 * Renders the watch face activities and service under Robolectric and compares single pixels or
 * whole bitmaps; Start.setWatchClock and SystemClock.setCurrentTimeMillis fix the time, and idling
 * the main looper runs the face's timers and animations.
 */
package de.telvaro.smartwatch.wear.squares;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.common.api.k;
import com.google.android.gms.common.api.l;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.s;

import co.caldevo.library.model.datastores.DataItemStoreContainer;

import de.telvaro.smartwatch.wear.squares.planets.PlanetsPosition;
import de.telvaro.smartwatch.wear.squares.ui.PlanetsSmartWatchService;
import de.telvaro.smartwatch.wear.squares.ui.activities.PlanetsActivity;
import de.telvaro.smartwatch.wear.squares.ui.activities.PlanetsWithoutAnimationActivity;
import de.telvaro.smartwatch.wear.squares.ui.activities.SettingsActivity;

import launcher.Start;

/**
 * Native graphics mode draws real pixels; the qualifiers give a 320 × 320 dp screen at mdpi, one
 * pixel per dp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "de.telvaro.smartwatch.wear", qualifiers = "w320dp-h320dp-mdpi")
public class WatchFaceTest {
    private static int background(View root) {
        Bitmap bitmap = Start.draw(root);
        // The pixel 5 in from the bottom-left corner; the mask drops alpha so only the colour is
        // compared.
        return bitmap.getPixel(5, bitmap.getHeight() - 5) & 0xFFFFFF;
    }

    @Test
    public void faceDimsAfterSixSecondsAndWakesOnTouch() {
        Start.setWatchClock(2018);
        Activity face = Robolectric.buildActivity(PlanetsActivity.class).setup().get();
        View root = face.getWindow().getDecorView();
        assertEquals(0x101848, background(root));
        // Seven seconds is past the six after which the face is expected to dim.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(0x000000, background(root));
        // A user interaction must bring back the active background at once, with no idling.
        face.onUserInteraction();
        assertEquals(0x101848, background(root));
    }

    private static Bitmap solarSystemOf(Activity face) {
        return Start.draw(face.findViewById(watchface.android.wear.planets.R.id.activity_planets_solar_system));
    }

    private static Bitmap solarSystem() {
        Activity face = Robolectric.buildActivity(PlanetsActivity.class).setup().get();
        // Each snapshot is drawn after the same four-second wait, so snapshots differ only by the
        // clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return solarSystemOf(face);
    }

    @Test
    public void planetsStandElsewhereHalfAYearLater() {
        long now = Start.setWatchClock(2018);
        Bitmap december = solarSystem();
        // 180 days = 180 × 86,400,000 = 15,552,000,000 ms past the first snapshot's time.
        SystemClock.setCurrentTimeMillis(now + 180L * 24 * 60 * 60 * 1000);
        assertFalse(december.sameAs(solarSystem()));
        Start.setWatchClock(2026);
        assertFalse("past the tables' end", december.sameAs(solarSystem()));
    }

    @Test
    public void planetAngleRunsFromTheSampleBeforeTheDateToTheOneAfter() {
        assertEquals(317.630005, PlanetsPosition.MERCURY.getCurrentAngle(1389398400000L), 1e-6);
        // Halfway between two samples the result is their mean, with the later angle raised by 360
        // so the path crosses 0 rather than going back: (358.140015 + 412.799999) / 2 − 360 =
        // 25.470007.
        assertEquals((358.140015 + 52.799999 + 360) / 2 - 360, PlanetsPosition.MERCURY.getCurrentAngle(1390694400000L), 1e-6);
    }

    @Test
    public void faceWithoutAnimationShowsThePlanetsInPlaceWhileTheOtherStillSwings() {
        // A fixed instant: the second face wakes 30 ms after the first, which moves a planet by a
        // hair that at some instants changes a pixel.
        SystemClock.setCurrentTimeMillis(1545739200000L);
        // The face without animation is built first; both use the instant fixed above.
        Activity still = Robolectric.buildActivity(PlanetsWithoutAnimationActivity.class).setup().get();
        Activity swinging = Robolectric.buildActivity(PlanetsActivity.class).setup().get();
        // After 1.5 s the swinging face must still differ from the still one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Bitmap inPlace = solarSystemOf(still);
        assertFalse(inPlace.sameAs(solarSystemOf(swinging)));
        // Three more seconds, 4.5 s in all, must settle the swing onto the still face's picture
        // while the still face stays unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(inPlace.sameAs(solarSystemOf(still)));
        assertTrue("the animation ends where the other face started", inPlace.sameAs(solarSystemOf(swinging)));
    }

    @Test
    public void ambientFrameHidesTheSecondsHand() {
        Start.setWatchClock(2018);
        PlanetsSmartWatchService service = Robolectric.buildService(PlanetsSmartWatchService.class).create().get();
        // Copied before ambient mode is set, so the compared active frame is a separate bitmap
        // from whatever the next renderFrame call returns.
        Bitmap active = service.getFrameRenderer().renderFrame().copy(Bitmap.Config.ARGB_8888, false);
        service.setAmbientMode(true);
        Bitmap ambient = service.getFrameRenderer().renderFrame();
        assertEquals(0x101848, active.getPixel(2, 2) & 0xFFFFFF);
        assertEquals(0x000000, ambient.getPixel(2, 2) & 0xFFFFFF);
        // Counts pixels of exactly this colour over the whole ambient frame; none may be left.
        int red = 0;
        for (int x = 0; x < ambient.getWidth(); x++) {
            for (int y = 0; y < ambient.getHeight(); y++) {
                red += (ambient.getPixel(x, y) & 0xFFFFFF) == 0xFF3030 ? 1 : 0;
            }
        }
        assertEquals(0, red);
    }

    @Test
    public void tickingTheBoxReachesTheWatchFaceThroughTheDataLayer() {
        Start.setWatchClock(2018);
        Activity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Lets the settings fragment finish work posted to the main looper before the list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        boolean[] notified = new boolean[1];
        // Only notifications with localChange false set the flag, so the flag shows a pass through
        // the data layer.
        WatchApplication.getInstance().getDataStore().addListener(localChange -> notified[0] |= !localChange);
        ListView list = activity.findViewById(android.R.id.list);
        // Row 0 is the animation box; the click flips it from its default true to false.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertFalse(WatchApplication.getInstance().getDataStore().isAnimationEnabled());
        assertTrue("delivered by the data layer", notified[0]);
        // The shared data item keeps the value under the v_ prefix of its key.
        assertFalse((Boolean) Start.dataItem(activity, "/settings").get("v_animation_enabled"));
        // A second click ticks the box again.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(WatchApplication.getInstance().getDataStore().isAnimationEnabled());
    }

    @Test
    public void itemAtAPathWithoutStoreIsDropped() {
        k client = new l(WatchApplication.getInstance()).a(s.f).b();
        client.a();
        // No store is registered for this path, so the container must return null for it after the
        // put.
        PutDataMapRequest request = PutDataMapRequest.create("/unknown");
        request.getDataMap().putString("v_x", "y");
        Wearable.DataApi.putDataItem(client, request.asPutDataRequest());
        assertNull(DataItemStoreContainer.getInstance().getStore("/unknown"));
    }
}
