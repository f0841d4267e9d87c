package co.caldevo.library.ui.views;

import java.util.Calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view that draws the current time; the values are read from the clock at each call.
 */
public class ClockView extends View {

    public ClockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Hours of the day with their fraction, 0 to 24. */
    protected float getCurrentHours() {
        Calendar now = Calendar.getInstance();
        return now.get(Calendar.HOUR_OF_DAY) + getCurrentMinutes(now) / 60f;
    }

    /** Minutes of the hour with their fraction. */
    protected float getCurrentMinutes() {
        return getCurrentMinutes(Calendar.getInstance());
    }

    /** Seconds of the minute with their fraction. */
    protected float getCurrentSeconds() {
        return getCurrentSeconds(Calendar.getInstance());
    }

    private static float getCurrentMinutes(Calendar now) {
        return now.get(Calendar.MINUTE) + getCurrentSeconds(now) / 60f;
    }

    private static float getCurrentSeconds(Calendar now) {
        return now.get(Calendar.SECOND) + now.get(Calendar.MILLISECOND) / 1000f;
    }
}
