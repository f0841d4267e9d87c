package de.telvaro.smartwatch.wear.squares.planets;

import java.util.HashMap;

public class MercuryPositions {
    /**
     * The samples of PlanetsPosition.MERCURY, keyed by epoch milliseconds. Values are angles in degrees
     * within 0..360.
     */
    public static final HashMap<Long, Double> positions = PlanetsPosition.MERCURY.getPositions();
}
