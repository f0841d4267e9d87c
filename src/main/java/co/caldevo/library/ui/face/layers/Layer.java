package co.caldevo.library.ui.face.layers;

import java.util.Calendar;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * One layer of a watch face, drawn over the layers added before it.
 */
public abstract class Layer {
    private boolean showInAmbient = true;

    public void setShowInAmbient(boolean showInAmbient) {
        this.showInAmbient = showInAmbient;
    }

    public boolean isShownInAmbient() {
        return showInAmbient;
    }

    /** Called when the watch enters (true) or leaves (false) ambient mode. */
    public void onAmbientModeChanged(boolean ambient) {
    }

    public abstract void draw(Canvas canvas, Calendar time, boolean ambient);

    /** Draws the image at its own size, centred on the canvas and turned by the given degrees. */
    protected static void drawCentered(Canvas canvas, Drawable image, float degrees) {
        if (image == null) {
            return;
        }
        int cx = canvas.getWidth() / 2;
        int cy = canvas.getHeight() / 2;
        int w = image.getIntrinsicWidth();
        int h = image.getIntrinsicHeight();
        canvas.save();
        canvas.rotate(degrees, cx, cy);
        image.setBounds(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
        image.draw(canvas);
        canvas.restore();
    }
}
