package co.caldevo.library.ui;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import android.graphics.Canvas;

import co.caldevo.library.ui.face.layers.Layer;

/**
 * Draws the face's layers in the order they were added; in ambient mode it skips those that
 * do not show there.
 */
public class WatchFaceRenderer {
    private final List<Layer> layers = new ArrayList<>();
    private boolean ambient;

    public void addLayer(Layer layer) {
        layers.add(layer);
    }

    public List<Layer> getLayers() {
        return layers;
    }

    public void setAmbient(boolean ambient) {
        this.ambient = ambient;
        for (Layer layer : layers) {
            layer.onAmbientModeChanged(ambient);
        }
    }

    public void draw(Canvas canvas, Calendar time) {
        for (Layer layer : layers) {
            if (!ambient || layer.isShownInAmbient()) {
                layer.draw(canvas, time, ambient);
            }
        }
    }
}
