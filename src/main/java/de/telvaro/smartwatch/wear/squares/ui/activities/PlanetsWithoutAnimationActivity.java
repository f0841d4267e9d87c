package de.telvaro.smartwatch.wear.squares.ui.activities;

/**
 * A watch face that avoids any animations.
 */
public class PlanetsWithoutAnimationActivity extends BasePlanetsActivity {

    // //////////////////////////////////////////////////////
    // Implemented
    // //////////////////////////////////////////////////////

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean animatePlanets() {
        // Always false, so dim and wake events never start or stop animations.
        return false;
    }
}
