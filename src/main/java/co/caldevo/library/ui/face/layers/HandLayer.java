package co.caldevo.library.ui.face.layers;

import java.util.Calendar;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A hand image, pointing up at 0 degrees, turned around the centre of the face.
 */
public abstract class HandLayer extends Layer {
    private Drawable handImage;

    public void setHandImage(Drawable image) {
        handImage = image;
    }

    /** The hand's angle in degrees clockwise from 12 o'clock. */
    protected abstract float getAngle(Calendar time);

    @Override
    public void draw(Canvas canvas, Calendar time, boolean ambient) {
        drawCentered(canvas, handImage, getAngle(time));
    }
}
