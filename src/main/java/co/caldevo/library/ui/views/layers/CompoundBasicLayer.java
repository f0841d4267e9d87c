package co.caldevo.library.ui.views.layers;

import android.annotation.SuppressLint;
import android.graphics.Canvas;

import co.caldevo.library.ui.activities.AnotherWatchFaceActivity;
import co.caldevo.library.ui.views.WatchFace;

/**
 * Implementation of {@link BasicLayer} that groups and calls {@link BasicLayer#onDraw} methods of
 * other layers.
 * Use {@link #setLayers} to specify layers.
 */
public class CompoundBasicLayer extends BasicLayer {
    /**
     * Starts empty, so the init, destroy, draw and state loops do nothing until setLayers is
     * called.
     */
    private BasicLayer[] mLayers = new BasicLayer[0];

    /**
     * Specify layers to be used by this layer.
     * These are initialized, destroyed, drawn and notified of watch state changes together with this layer.
     *
     * @param layers Layers to be used.
     */
    public void setLayers(BasicLayer... layers) {
        // The array is stored as passed, not copied. Neither the array nor any element may be
        // null, or the next loop over it throws. A call with no arguments gives an empty array.
        mLayers = layers;
    }

    /**
     * Each callback runs this layer's own handling first, then passes the call to the children in
     * array order.
     */
    @Override
    public void init(WatchFace watchFace) {
        super.init(watchFace);

        for (int i = 0, length = mLayers.length; i < length; i++) {
            mLayers[i].init(watchFace);
        }
    }

    @Override
    public void onDestroy(WatchFace watchFace) {
        super.onDestroy(watchFace);

        for (int i = 0, length = mLayers.length; i < length; i++) {
            mLayers[i].onDestroy(watchFace);
        }
    }

    @SuppressLint("WrongCall")
    @Override
    protected void onDraw(WatchFace watchFace, Canvas canvas) {
        super.onDraw(watchFace, canvas);

        // Children draw after this layer and in array order, so later layers paint over earlier
        // ones.
        for (int i = 0, length = mLayers.length; i < length; i++) {
            mLayers[i].onDraw(watchFace, canvas);
        }
    }

    @Override
    public void onWatchStateChanged(WatchFace watchFace, AnotherWatchFaceActivity.WatchState watchState) {
        super.onWatchStateChanged(watchFace, watchState);

        for (int i = 0, length = mLayers.length; i < length; i++) {
            mLayers[i].onWatchStateChanged(watchFace, watchState);
        }
    }
}
