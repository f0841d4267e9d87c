package co.caldevo.library.ui.face.layers;

import java.util.Calendar;

/**
 * The hour hand: one turn in twelve hours.
 */
public class HourHandLayer extends HandLayer {
    @Override
    protected float getAngle(Calendar time) {
        return (time.get(Calendar.HOUR) + time.get(Calendar.MINUTE) / 60f) / 12f * 360f;
    }
}
