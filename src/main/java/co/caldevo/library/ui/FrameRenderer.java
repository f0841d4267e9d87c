/*
 * Owns one screen-sized bitmap and a self-reposting runnable on the main looper. start sets the
 * rate and reschedules the loop, each tick redraws the face for the current time into the bitmap,
 * and stop cancels the loop. renderFrame can also be called directly and returns that same bitmap.
 */
package co.caldevo.library.ui;

import java.util.Calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

/**
 * Draws the watch face into a screen-sized frame at the given frame rate.
 */
public class FrameRenderer {
    private final Context context;
    private final WatchFaceRenderer faceRenderer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Bitmap frame;
    private int fps;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            renderFrame();
            // Integer division: at 30 fps the delay is 33 ms, about 30.3 frames a second. An fps
            // of 0 would throw ArithmeticException.
            handler.postDelayed(this, 1000 / fps);
        }
    };

    public FrameRenderer(Context context, WatchFaceRenderer faceRenderer) {
        this.context = context;
        this.faceRenderer = faceRenderer;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Sized from the display at construction; on a 320 by 320 dp mdpi screen it is 320 by 320
        // pixels.
        frame = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
    }

    /** Loads a drawable scaled to the screen. */
    public Drawable loadDrawable(int resourceId) {
        return ScaledDrawable.getInstance(context).getScaledDrawable(resourceId);
    }

    public void start(int fps) {
        this.fps = fps;
        // Removing the pending tick before posting keeps repeated start calls from running two
        // loops at once.
        handler.removeCallbacks(nextFrame);
        handler.post(nextFrame);
    }

    public void stop() {
        handler.removeCallbacks(nextFrame);
    }

    /** Draws the face for the current time and returns the frame. */
    public Bitmap renderFrame() {
        // Clears to transparent first so nothing from the previous frame remains. The same bitmap
        // is returned every time, and the next frame overwrites it.
        frame.eraseColor(0);
        faceRenderer.draw(new Canvas(frame), Calendar.getInstance());
        return frame;
    }
}
