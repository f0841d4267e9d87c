package de.telvaro.smartwatch.wear.squares.ui.activities;

/**
 * A watch face showing an animation when the screen wakes up.
 */
public class PlanetsActivity extends BasePlanetsActivity {

    // //////////////////////////////////////////////////////
    // Implemented
    // //////////////////////////////////////////////////////

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean animatePlanets() {
        // Always true, so each screen wake restarts the planet and seconds animations.
        return true;
    }
}
