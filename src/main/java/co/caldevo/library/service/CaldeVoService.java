/*
 * Service that owns a layer renderer and the frame renderer driving it. onCreate builds the frame
 * renderer and starts it at the active rate, and setAmbientMode switches the layers and restarts
 * the loop at the rate for the new mode. onDestroy stops the loop.
 */
package co.caldevo.library.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import co.caldevo.library.ui.FrameRenderer;
import co.caldevo.library.ui.WatchFaceRenderer;

/**
 * A watch face built from layers. The frame renderer draws them at the active or the ambient
 * frame rate; whoever hosts the face tells it when the watch goes ambient.
 */
public abstract class CaldeVoService extends Service {
    /**
     * Created with the service, so layers can be added to it before onCreate runs.
     */
    private final WatchFaceRenderer watchFaceRenderer = new WatchFaceRenderer();
    private FrameRenderer frameRenderer;
    private FrameRate activeFrameRate = FrameRate.FPS_30;
    private FrameRate ambientFrameRate = FrameRate.FPS_30;
    private boolean ambient;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created here and not in a field initializer, because it reads the screen size from the
        // service's resources. Calling a rate setter or setAmbientMode before onCreate
        // dereferences a null frameRenderer.
        frameRenderer = new FrameRenderer(this, watchFaceRenderer);
        frameRenderer.start(activeFrameRate.fps);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending frame so no redraw is posted after the service is gone.
        frameRenderer.stop();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound.
        return null;
    }

    protected void setActiveFrameRate(FrameRate rate) {
        activeFrameRate = rate;
        // Only the rate of the current mode restarts the loop; the other rate is stored for the
        // next mode switch.
        if (!ambient) {
            frameRenderer.start(rate.fps);
        }
    }

    protected void setAmbientFrameRate(FrameRate rate) {
        ambientFrameRate = rate;
        if (ambient) {
            frameRenderer.start(rate.fps);
        }
    }

    public void setAmbientMode(boolean ambient) {
        this.ambient = ambient;
        watchFaceRenderer.setAmbient(ambient);
        // Restarting after setAmbient means the next frame is already drawn in the new mode.
        frameRenderer.start((ambient ? ambientFrameRate : activeFrameRate).fps);
    }

    public WatchFaceRenderer getWatchFaceRenderer() {
        return watchFaceRenderer;
    }

    public FrameRenderer getFrameRenderer() {
        return frameRenderer;
    }
}
