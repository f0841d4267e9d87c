package co.caldevo.library.ui.face.layers;

import java.util.Calendar;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * An image in the middle of the face, with another image in ambient mode.
 */
public class DrawableLayer extends Layer {
    private Drawable activeImage;
    private Drawable inactiveImage;

    public void setActiveImage(Drawable image) {
        activeImage = image;
    }

    public void setInactiveImage(Drawable image) {
        inactiveImage = image;
    }

    @Override
    public void draw(Canvas canvas, Calendar time, boolean ambient) {
        drawCentered(canvas, ambient ? inactiveImage : activeImage, 0);
    }
}
