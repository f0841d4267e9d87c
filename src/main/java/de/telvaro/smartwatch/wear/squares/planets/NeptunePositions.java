package de.telvaro.smartwatch.wear.squares.planets;

import java.util.HashMap;

public class NeptunePositions {
    /**
     * The samples of PlanetsPosition.NEPTUNE, keyed by epoch milliseconds. Values are angles in degrees
     * within 0..360.
     */
    public static final HashMap<Long, Double> positions = PlanetsPosition.NEPTUNE.getPositions();
}
