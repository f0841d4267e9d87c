package de.telvaro.smartwatch.wear.squares.ui.layers;

import java.util.Calendar;

import co.caldevo.library.ui.face.layers.HandLayer;

/**
 * The seconds hand, moving smoothly: one turn a minute.
 */
public class SecondsHandLayer extends HandLayer {
    @Override
    protected float getAngle(Calendar time) {
        return (time.get(Calendar.SECOND) + time.get(Calendar.MILLISECOND) / 1000f) / 60f * 360f;
    }
}
