/*
 * Builds the planets watch face from one layout: it finds the clock, solar system and background
 * views, passes the clock and solar system to the base activity, and switches drawables between an
 * active and a dimmed look. The base activity's callbacks drive it. updateWatchFace picks the
 * drawables for the awake or dim state, while onScreenAwake and onScreenDim start or stop the
 * seconds sweep and the solar system reset only when the subclass's animatePlanets returns true.
 * All drawables come through one ScaledDrawable helper. onCreate must run before the other
 * callbacks, since it fills every field they use.
 */
package de.telvaro.smartwatch.wear.squares.ui.activities;

import android.os.Bundle;
import android.view.View;

import co.caldevo.library.ui.ScaledDrawable;
import co.caldevo.library.ui.activities.SmartWatchActivity;

import de.telvaro.smartwatch.wear.squares.ui.views.PlanetsClock;
import de.telvaro.smartwatch.wear.squares.ui.views.SolarSystemView;

import watchface.android.wear.planets.R;

/**
 * A base watch face activity defining basic behavior and storing elements used in most planets
 * watch faces.
 */
public abstract class BasePlanetsActivity extends SmartWatchActivity {

    /** Main clock view */
    private PlanetsClock mClock;

    /** Solar system view for hours and minutes display */
    private SolarSystemView mSolarSystem;

    /** View containing the appropriate background */
    private View mBackground;

    /** Helper to provide scaled versions of drawable resources */
    private ScaledDrawable mScaledDrawable;

    // //////////////////////////////////////////////////////
    // Evented
    // //////////////////////////////////////////////////////

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set first, or each findViewById below would return null and the later
        // calls on these views would fail.
        setContentView(R.layout.activity_planets);

        this.mClock = (PlanetsClock) findViewById(R.id.activity_planets_clock);
        this.mSolarSystem = (SolarSystemView) findViewById(R.id.activity_planets_solar_system);
        this.mBackground = findViewById(R.id.activity_planets_background);
        this.mScaledDrawable = ScaledDrawable.getInstance(this);

        // Placing the solar system at its center position with its animation ended gives a static
        // first frame, whichever subclass is running.
        this.mSolarSystem.displayedAtCenterPosition();
        this.mSolarSystem.endAnimation();

        setClockViews(this.mClock, this.mSolarSystem);

        setAwakeFps(15);

        setActiveStateLength(6000L); // 6 sec. before next screen dim
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onScreenDim() {
        super.onScreenDim();

        // The animating subclass stops both the solar system and the seconds sweep so the dimmed
        // face is still; the other subclass never started them.
        if (animatePlanets()) {
            this.mSolarSystem.endAnimation();
            this.mClock.endSecondsAnimation();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onScreenAwake() {
        super.onScreenAwake();

        if (animatePlanets()) {
            // Reset comes before repositioning so the solar system restarts from its center
            // position, and only then does the clock begin its seconds sweep.
            this.mSolarSystem.reset();
            this.mSolarSystem.displayedAtCenterPosition();
            this.mClock.startSecondsAnimation();
        }
    }

    // //////////////////////////////////////////////////////
    // Implemented
    // //////////////////////////////////////////////////////

    @Override
    protected void updateWatchFace(final boolean wakeScreen) {
        // The hour and minute hands are the same in both states; only the background, the screw
        // and whether a seconds hand exists differ.
        if (wakeScreen) {
            this.mClock.setSecondHandDrawable(this.mScaledDrawable
                    .getScaledDrawable(R.drawable.seconds_hand));
            this.mBackground.setBackground(this.mScaledDrawable
                    .getScaledDrawable(R.drawable.bg_active));
            this.mClock.setHourHandDrawable(this.mScaledDrawable
                    .getScaledDrawable(R.drawable.hour_hand));
            this.mClock.setMinuteHandDrawable(this.mScaledDrawable
                    .getScaledDrawable(R.drawable.minute_hand));
            this.mClock.setScrewDrawable(this.mScaledDrawable
                    .getScaledDrawable(R.drawable.screw_active));
        } else {
            // Passing null hides the seconds hand, because PlanetsClock draws it only when its
            // drawable is non-null.
            this.mClock.setSecondHandDrawable(null);
            this.mBackground.setBackground(this.mScaledDrawable
                    .getScaledDrawable(R.drawable.bg_inactive));
            this.mClock.setHourHandDrawable(this.mScaledDrawable
                    .getScaledDrawable(R.drawable.hour_hand));
            this.mClock.setMinuteHandDrawable(this.mScaledDrawable
                    .getScaledDrawable(R.drawable.minute_hand));
            this.mClock.setScrewDrawable(this.mScaledDrawable
                    .getScaledDrawable(R.drawable.screw_inactive));
        }
    }

    // //////////////////////////////////////////////////////
    // PlanetsFace
    // //////////////////////////////////////////////////////

    /**
     * Delegate method to allow variable planets animation behavior.
     * 
     * @return Determines whether the planets should be animated or not
     */
    protected abstract boolean animatePlanets();
}
