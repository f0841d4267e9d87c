/*
 * Keeps one SolarSystemView that this class never adds to a parent, sizes it to each canvas and
 * draws it; the constructor and ambient entry both call endAnimation(), and leaving ambient with
 * animation on calls reset() then displayedAtCenterPosition().
 */
package de.telvaro.smartwatch.wear.squares.ui.layers;

import java.util.Calendar;

import android.graphics.Canvas;
import android.view.View;

import co.caldevo.library.ui.face.layers.Layer;

import de.telvaro.smartwatch.wear.squares.WatchApplication;
import de.telvaro.smartwatch.wear.squares.ui.views.SolarSystemView;

/**
 * The planets around the clock, drawn by the solar system view. With animation on, the planets
 * swing to their places each time the watch leaves ambient mode.
 */
public class DialLayer extends Layer {
    private final SolarSystemView solarSystem = new SolarSystemView(WatchApplication.getInstance());
    private boolean animationEnabled = true;

    public DialLayer() {
        solarSystem.displayedAtCenterPosition();
        solarSystem.endAnimation();
    }

    /**
     * Turning off calls endAnimation() at once; turning on waits for the next exit from ambient
     * mode.
     */
    public void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
        if (!enabled) {
            solarSystem.endAnimation();
        }
    }

    @Override
    public void onAmbientModeChanged(boolean ambient) {
        if (ambient) {
            solarSystem.endAnimation();
        } else if (animationEnabled) {
            solarSystem.reset();
            solarSystem.displayedAtCenterPosition();
        }
    }

    @Override
    public void draw(Canvas canvas, Calendar time, boolean ambient) {
        // A view reports 0 × 0 until laid out, so the first draw measures it; after that only a
        // change of canvas size does.
        if (solarSystem.getWidth() != canvas.getWidth() || solarSystem.getHeight() != canvas.getHeight()) {
            // EXACTLY makes the view take the canvas size as it is.
            solarSystem.measure(View.MeasureSpec.makeMeasureSpec(canvas.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(canvas.getHeight(), View.MeasureSpec.EXACTLY));
            solarSystem.layout(0, 0, canvas.getWidth(), canvas.getHeight());
        }
        solarSystem.draw(canvas);
    }
}
