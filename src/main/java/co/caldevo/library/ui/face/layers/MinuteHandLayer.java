/*
 * Turns the hand once an hour, with the seconds moving it between minute marks.
 */
package co.caldevo.library.ui.face.layers;

import java.util.Calendar;

import android.graphics.drawable.Drawable;

/**
 * The minute hand: one turn an hour.
 */
public class MinuteHandLayer extends HandLayer {
    public void setImage(Drawable image) {
        setHandImage(image);
    }

    @Override
    protected float getAngle(Calendar time) {
        // At 15 min 30 s: 15.5 / 60 × 360 = 93 degrees.
        return (time.get(Calendar.MINUTE) + time.get(Calendar.SECOND) / 60f) / 60f * 360f;
    }
}
