/*
 * Implements four WatchFaceLayer callbacks with empty bodies, so a subclass can override just the
 * callbacks it needs and inherit no-ops for the rest.
 */
package co.caldevo.library.ui.views.layers;

import android.graphics.Canvas;

import co.caldevo.library.ui.activities.AnotherWatchFaceActivity;
import co.caldevo.library.ui.views.WatchFace;
import co.caldevo.library.ui.views.WatchFaceLayer;

public class DefaultLayer implements WatchFaceLayer {

    @Override
    public void init(WatchFace watchFace) {
    }

    @Override
    public void onDestroy(WatchFace watchFace) {
    }

    /**
     * Draws nothing, leaving the canvas as earlier layers left it.
     */
    @Override
    public void onDraw(WatchFace watchFace, Canvas canvas) {
    }

    @Override
    public void onWatchStateChanged(WatchFace watchFace, AnotherWatchFaceActivity.WatchState watchState) {
    }
}
