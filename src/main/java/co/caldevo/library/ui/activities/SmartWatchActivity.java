package co.caldevo.library.ui.activities;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import co.caldevo.library.ui.views.ClockView;

/**
 * A watch face activity: it redraws its clock views at the awake frame rate while the screen is
 * awake, dims after the active state length and wakes again on a touch.
 */
public abstract class SmartWatchActivity extends Activity {
    private static final int DIM_FPS = 1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ClockView[] mClockViews = new ClockView[0];
    private int mAwakeFps = DIM_FPS;
    private long mActiveStateLength;
    private boolean mAwake;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            for (ClockView view : mClockViews) {
                view.invalidate();
            }
            mHandler.postDelayed(this, 1000 / (mAwake ? mAwakeFps : DIM_FPS));
        }
    };

    private final Runnable mDim = new Runnable() {
        @Override
        public void run() {
            onScreenDim();
        }
    };

    protected void setClockViews(ClockView... views) {
        mClockViews = views;
    }

    protected void setAwakeFps(int fps) {
        mAwakeFps = fps;
    }

    protected void setActiveStateLength(long millis) {
        mActiveStateLength = millis;
    }

    @Override
    protected void onResume() {
        super.onResume();
        onScreenAwake();
        mHandler.post(mFrame);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHandler.removeCallbacks(mFrame);
        mHandler.removeCallbacks(mDim);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        if (!mAwake) {
            onScreenAwake();
        }
    }

    public void onScreenDim() {
        mAwake = false;
        updateWatchFace(false);
    }

    public void onScreenAwake() {
        mAwake = true;
        updateWatchFace(true);
        mHandler.removeCallbacks(mDim);
        mHandler.postDelayed(mDim, mActiveStateLength);
    }

    /**
     * Sets the views' images for the awake (true) or dimmed (false) screen.
     */
    protected abstract void updateWatchFace(boolean wakeScreen);
}
