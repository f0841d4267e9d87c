package de.telvaro.smartwatch.wear.squares.planets;

import java.util.Date;
import java.util.HashMap;

/**
 * Moon phase from the mean length of the synodic month.
 */
public final class SunCalc {
    /** A new moon: 2000-01-06 18:14 UTC. */
    private static final long NEW_MOON = 947182440000L;

    private static final double SYNODIC_MONTH = 29.530588853 * 24 * 60 * 60 * 1000;

    private SunCalc() {
    }

    /**
     * "phase" is the fraction of the lunar cycle since the last new moon (0 new, 0.5 full).
     */
    public static HashMap<String, Double> getMoonIllumination(Date date) {
        double cycles = (date.getTime() - NEW_MOON) / SYNODIC_MONTH;
        double phase = cycles - Math.floor(cycles);
        HashMap<String, Double> result = new HashMap<>();
        result.put("phase", phase);
        return result;
    }
}
