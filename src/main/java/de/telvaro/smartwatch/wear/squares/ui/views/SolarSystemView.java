/*
 * Draws a clock face of eight planets on fixed concentric orbits around the view's centre, with a
 * moon next to the third one. Each planet carries a table of timestamp-to-angle samples.
 * setPlanetPositions interpolates the angle for the current time and turns it into a canvas
 * rotation stored in destAngle. displayedAtCenterPosition starts a Handler loop that calls
 * placePlanetsOnPositions about every 16 ms: each planet first spins from its saved angle up to
 * 360, then eases out to destAngle, and invalidate lets onDraw paint the new angles. reset saves
 * the current angles and arms the next start; endAnimation and setToProperPositions jump straight
 * to the targets.
 */
package de.telvaro.smartwatch.wear.squares.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;

import co.caldevo.library.ui.ScaledDrawable;
import co.caldevo.library.ui.views.ClockView;

import de.telvaro.smartwatch.wear.squares.planets.EarthPositions;
import de.telvaro.smartwatch.wear.squares.planets.JupiterPositions;
import de.telvaro.smartwatch.wear.squares.planets.MarsPositions;
import de.telvaro.smartwatch.wear.squares.planets.MercuryPositions;
import de.telvaro.smartwatch.wear.squares.planets.NeptunePositions;
import de.telvaro.smartwatch.wear.squares.planets.SaturnPositions;
import de.telvaro.smartwatch.wear.squares.planets.SunCalc;
import de.telvaro.smartwatch.wear.squares.planets.UranusPositions;
import de.telvaro.smartwatch.wear.squares.planets.VenusPositions;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.SortedSet;
import java.util.TreeSet;

import watchface.android.wear.planets.R;

public class SolarSystemView extends ClockView {
    private static final String TAG = SolarSystemView.class.getSimpleName();

    private boolean  mAttached;

    private Context mContext;

    private Drawable mMoon;
    /**
     * Fraction of a full turn that sets where the moon sits around the earth; it stays 0.5 until
     * setPlanetPositions reads it from SunCalc.
     */
    private float moonPhase = 0.5f;

    private Planet mMercury;
    private Planet mVenus;
    private Planet mEarth;
    private Planet mMars;
    private Planet mJupiter;
    private Planet mSaturn;
    private Planet mUranus;
    private Planet mNeptune;

    /**
     * placePlanetsOnPositions changes nothing while this is false.
     */
    private boolean animating = false;

    /**
     * Wall-clock milliseconds at which displayedAtCenterPosition started the current run; every
     * phase is timed from here.
     */
    long animationStart;
    float animationEasing = 0.5f;
    /**
     * Equals RESTART_ANIMATION_LENGTH + PAUSE_ANIMATION_LENGTH + MAIN_ANIMATION_LENGTH (1000 + 0 +
     * 2600), so the loop stops only once both phases have finished.
     */
    long animationLength = 3600;

    private static final long PAUSE_ANIMATION_LENGTH = 0;
    private static final long MAIN_ANIMATION_LENGTH = 2600;
    private static final long RESTART_ANIMATION_LENGTH = 1000;


    /**
     * List order fixes each planet's index, which picks its orbit radius in getPlanetDistance;
     * index 2 also gets the moon.
     */
    private ArrayList<Planet> planets;

    class Planet {
        public Drawable drawable;
        public HashMap<Long,Double> positions;
        /**
         * Current canvas rotation in degrees, clockwise from the top, that onDraw uses.
         */
        public float angle;
        /**
         * Angle captured by reset(); the next run's first phase spins from here up to 360.
         */
        public float preResetAngle;
        /**
         * Target rotation from setPlanetPositions, reached at the end of the main phase.
         */
        public float destAngle;
    }

    public SolarSystemView(Context context) {
        this(context, null);
    }

    public SolarSystemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The planets are added to the list in orbit order before the setters run, so each setter can
     * fill in a Planet that is already indexed.
     */
    public SolarSystemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;

        mMercury = new Planet();
        mVenus = new Planet();
        mEarth = new Planet();
        mMars = new Planet();
        mJupiter = new Planet();
        mSaturn = new Planet();
        mUranus = new Planet();
        mNeptune = new Planet();

        planets = new ArrayList<>();
        planets.add(mMercury);
        planets.add(mVenus);
        planets.add(mEarth);
        planets.add(mMars);
        planets.add(mJupiter);
        planets.add(mSaturn);
        planets.add(mUranus);
        planets.add(mNeptune);

        ScaledDrawable scaledDrawable = ScaledDrawable.getInstance(mContext);
        setEarth(scaledDrawable.getScaledDrawable(R.drawable.planets_ic_earth));
        setJupiter(scaledDrawable.getScaledDrawable(R.drawable.planets_ic_jupiter));
        setMars(scaledDrawable.getScaledDrawable(R.drawable.planets_ic_mars));
        setMercury(scaledDrawable.getScaledDrawable(R.drawable.planets_ic_mercury));
        setNeptune(scaledDrawable.getScaledDrawable(R.drawable.planets_ic_neptun));
        setSaturn(scaledDrawable.getScaledDrawable(R.drawable.planets_ic_saturn));
        setUranus(scaledDrawable.getScaledDrawable(R.drawable.planets_ic_uranus));
        setVenus(scaledDrawable.getScaledDrawable(R.drawable.planets_ic_venus));
        setMoon(scaledDrawable.getScaledDrawable(R.drawable.planets_ic_moon));

    }

    /**
     * Each planet setter follows this pattern: it replaces the drawable and binds that planet's
     * static position table, so changing one setter's table changes that planet's whole path.
     */
    public SolarSystemView setMercury(Drawable drawable) {
        this.mMercury.drawable = drawable;
        this.mMercury.positions = MercuryPositions.positions;
        return this;
    }

    public SolarSystemView setVenus(Drawable drawable) {
        this.mVenus.drawable = drawable;
        this.mVenus.positions = VenusPositions.positions;
        return this;
    }

    public SolarSystemView setEarth(Drawable drawable) {
        this.mEarth.drawable = drawable;
        this.mEarth.positions = EarthPositions.positions;
        return this;
    }

    public SolarSystemView setMars(Drawable drawable) {
        this.mMars.drawable = drawable;
        this.mMars.positions = MarsPositions.positions;
        return this;
    }

    public SolarSystemView setJupiter(Drawable drawable) {
        this.mJupiter.drawable = drawable;
        this.mJupiter.positions = JupiterPositions.positions;
        return this;
    }

    public SolarSystemView setSaturn(Drawable drawable) {
        this.mSaturn.drawable = drawable;
        this.mSaturn.positions = SaturnPositions.positions;
        return this;
    }

    public SolarSystemView setUranus(Drawable drawable) {
        this.mUranus.drawable = drawable;
        this.mUranus.positions = UranusPositions.positions;
        return this;
    }

    public SolarSystemView setNeptune(Drawable drawable) {
        this.mNeptune.drawable = drawable;
        this.mNeptune.positions = NeptunePositions.positions;
        return this;
    }

    /**
     * A null moon skips the moon block in drawPlanet.
     */
    public SolarSystemView setMoon(Drawable moon) {
        this.mMoon = moon;
        return this;
    }

    private float mScale = 1.0f;

    /**
     * The scale is applied around the view centre in onDraw; invalidate makes it show on the next
     * frame.
     */
    public void setScale(float scale) {
        mScale = scale;
        invalidate();
    }

    private long fps = 60;
    /**
     * Integer division: 1000 / 60 gives 16 ms per frame.
     */
    private long refreshPeriod = (1000 / fps);
    private Handler handler = new Handler();
    /**
     * Re-posts itself after each step, so the loop runs until removeCallbacks(redraw) is called.
     */
    private Runnable redraw = new Runnable() {
        public void run() {
            placePlanetsOnPositions();
            handler.postDelayed(redraw, refreshPeriod);
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!mAttached) {
            mAttached = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAttached) {
            mAttached = false;
        }
    }

    @Override
    protected void onMeasure(int w, int h) {
        // resolveSize with a wanted size of 0 yields the parent's size only for an exact measure
        // spec; AT_MOST and UNSPECIFIED resolve to 0.
        setMeasuredDimension(resolveSize(0, w), resolveSize(0, h));
    }

    private boolean mChanged;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        Log.d(TAG, "onSizeChanged("+w+","+h+","+oldw+","+oldh+")");

        mChanged = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        boolean changed = mChanged;
        if (changed) {
            mChanged = false;
        }

        // From here changed is true on every frame, so drawPlanet recomputes every drawable's
        // bounds each time.
        changed = true;

        canvas.save();

        final int w = getWidth();
        final int h = getHeight();
        final int cx = w/2;
        final int cy = h/2;


        // Scaling around the centre keeps the orbits centred while they shrink or grow.
        canvas.scale(mScale, mScale, cx, cy);

        int planetIndex = 0;
        for(Planet planet: planets) {
            drawPlanet(canvas, planet, changed, cx, cy, planetIndex);
            planetIndex++;
        }

        canvas.restore();

    }

    /**
     * Places the drawable straight above the centre at its orbit radius, then rotates the canvas
     * by planet.angle so the drawable lands on its orbit.
     */
    private void drawPlanet(Canvas canvas, Planet planet, boolean changed, int cx, int cy, int planetIndex) {
        float planetDistance = getPlanetDistance(planetIndex);

        final int innerCircleWidth = Math.min(canvas.getWidth(), canvas.getHeight());


        // For example, index 2 on a 320 px canvas gives 0.18125 * 320 = 58 px from the centre.
        planetDistance = planetDistance * innerCircleWidth;

        Drawable drawable = planet.drawable;

        canvas.save();
        canvas.rotate(planet.angle, cx, cy);
        if (changed) {
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();
            // Centres the drawable on the point (cx, cy - planetDistance) of the still unrotated
            // frame.
            drawable.setBounds(cx - w / 2, cy - h / 2 - (int) planetDistance, cx + w / 2, cy + h / 2 - (int) planetDistance);
        }

        if (planetIndex == 2 && mMoon != null) {
            canvas.save();

            Drawable moon = mMoon;
            int w = Math.max(moon.getIntrinsicWidth(), 2);
            int h = Math.max(moon.getIntrinsicHeight(), 2);
            // The moon sits at 0.87 of the earth's distance, between the sun and the earth, at
            // least 2 px wide and high.
            moon.setBounds(cx - w / 2, cy - h / 2 - (int) (0.87f * planetDistance), cx + w / 2, cy + h / 2 - (int) (0.87f * planetDistance));
            // Turns the moon about the earth's centre by the phase, e.g. phase 0.25 moves it 90
            // degrees anticlockwise round the earth.
            canvas.rotate(-moonPhase*360, cx, cy - (int) planetDistance);
            moon.draw(canvas);
            canvas.restore();
        }

        // Undoes the orbit rotation around the planet's own centre, so the image stays upright
        // while it travels round.
        canvas.rotate(-planet.angle, cx, cy - (int) planetDistance);



        // Painted after the moon, so the planet covers the moon where the two overlap.
        drawable.draw(canvas);

        canvas.restore();
    }
    /**
     * Sets each angle from the time since animationStart: during the first 1000 ms it spins
     * linearly from preResetAngle to 360, after that it eases out from 0 to destAngle over 2600
     * ms. Both ends mean the same upright position.
     */
    private void placePlanetsOnPositions() {
        float angle = 0;
        if (animating) {
            long currentAnimatedTime = System.currentTimeMillis() - animationStart;
            for(Planet planet:planets) {
                 if (currentAnimatedTime < RESTART_ANIMATION_LENGTH) {
                     // An angle within one degree of zero counts as already home, so it stays at 0
                     // instead of spinning a whole turn.
                     if (planet.preResetAngle < 1 && planet.preResetAngle > -1) {
                         angle = 0;
                     } else {
                         // For example, preResetAngle 90 at 500 ms gives 90 + 270 * 500 / 1000 =
                         // 225 degrees.
                         angle = planet.preResetAngle + easeLinear(Math.min(currentAnimatedTime, RESTART_ANIMATION_LENGTH),
                                 0, 360 - planet.preResetAngle, RESTART_ANIMATION_LENGTH);
                     }
                     planet.angle = angle;
                 } else if (currentAnimatedTime < RESTART_ANIMATION_LENGTH) {
                     angle = 0;
                     planet.angle = angle;
                 } else {
                     // Time is capped at 2600 ms, so the angle stops at destAngle; at 1300 ms (u =
                     // 0.5) it has covered 0.75 of destAngle.
                     angle = easeOutQuad(Math.min(currentAnimatedTime - RESTART_ANIMATION_LENGTH - PAUSE_ANIMATION_LENGTH,
                             MAIN_ANIMATION_LENGTH), 0, planet.destAngle, MAIN_ANIMATION_LENGTH);
                     planet.angle = angle;
                 }
            }

            if (currentAnimatedTime > animationLength) {
                animating = false;
                handler.removeCallbacks(redraw);
            }
            // Redraws on every step, including the last one after the loop has been stopped.
            invalidate();
        }
    }

    /**
     * Snaps to the targets only if a run is active; otherwise the angles stay as they are.
     */
    public void endAnimation() {
        if (animating) {
            for (Planet planet : planets) {
                planet.angle = planet.destAngle;
            }
            animating = false;
            handler.removeCallbacks(redraw);
            invalidate();
        }

    }

    /**
     * Despite the name this eases cubically; endValue is the change added to startValue, and at
     * half the length the result is startValue + endValue / 2.
     */
    private float easeInOutQuad(float animationTime, float startValue, float endValue, float animationLength) {
        float tick = animationTime / (animationLength / 2.0f);
        if (tick < 1) return endValue / 2 * tick * tick * tick + startValue;
        tick = tick - 2;
        return endValue / 2 * (tick * tick * tick + 2) + startValue;
    }

    private float easeLinear(float t, float startValue, float destValue, float animationLength) {
        return destValue*t/animationLength + startValue;
    }
    /**
     * With u = t / length the result is startValue + destValue * u^2.
     */
    private float easeInQuad(float t, float startValue, float destValue, float animationLength) {
        t /= animationLength;
        return destValue*t*t + startValue;
    }
    /**
     * With u = t / length the result is startValue + destValue * u * (2 - u): fast at first, with
     * zero slope at u = 1.
     */
    private float easeOutQuad(float t, float startValue, float destValue, float animationLength) {
        t /= animationLength;
        return -destValue *t*(t-2) + startValue;
    }

    private boolean isReset = true;

    /**
     * Starts a run only once per reset; later calls do nothing until reset() sets isReset again.
     * Pending posts are removed first so that two loops never run at once.
     */
    public void displayedAtCenterPosition() {
        if (isReset) {
            handler.removeCallbacks(redraw);
            animating = true;
            animationStart = System.currentTimeMillis();
            setPlanetPositions();

            handler.post(redraw);
            isReset = false;
        }
    }

    /**
     * Saving the angles first lets the next run spin onward from wherever the planets were
     * stopped.
     */
    public void reset() {
        //Save pre Reset angle
        for(Planet planet:planets) {
            planet.preResetAngle = planet.angle;
        }

        placePlanetsOnPositions();
        handler.removeCallbacks(redraw);

        isReset = true;
    }

    /**
     * No animationStart is set here. Once the last start is over 3600 ms old, the elapsed time
     * maxes out the ease, so each angle becomes destAngle and animating is cleared in this same
     * call.
     */
    public void setToProperPositions() {
        handler.removeCallbacks(redraw);
        animating = true;
        setPlanetPositions();
        placePlanetsOnPositions();
    }

    /**
     * Also refreshes moonPhase from the same time.
     */
    private void setPlanetPositions() {
        long now = System.currentTimeMillis();
        Date date = new Date(now);
        HashMap<String, Double> moonIllumination = SunCalc.getMoonIllumination(date);
        moonPhase = moonIllumination.get("phase").floatValue();

        for(Planet planet: planets) {
            // Find the two known positions surrounding the current time and interpolate between them
            SortedSet<Long> keys = new TreeSet<>(planet.positions.keySet());
            Long lowerKey = null;
            Long upperKey = null;
            // Keys are walked in ascending order; lowerKey ends as the last key at or before now.
            for(Long key: keys) {
                if (key > now) {
                    upperKey = key;
                    break;
                }
                lowerKey = key;
            }
            // Past the table's last sample the last two samples are used, and the angle runs on
            // beyond them.
            if (upperKey == null) {
                upperKey = lowerKey;
                lowerKey = keys.headSet(upperKey).last();
            }

            // Interpolates the fraction of the way from lowerKey to upperKey, e.g. keys 1000 and
            // 2000 with now 1250 give 0.25. If no key is <= now, lowerKey stays null and unboxing
            // throws.
            float animationPos = (float) (now - lowerKey) / (upperKey - lowerKey);
            double lowerAngle = planet.positions.get(lowerKey);
            double upperAngle = planet.positions.get(upperKey);
            double destDelta;
            if (lowerAngle < upperAngle) {
                destDelta = animationPos * (upperAngle - lowerAngle);
            } else {
                // The angle wrapped past 360 between the samples; e.g. lower 350, upper 10 and
                // position 0.5 give 0.5 * 20 = 10, so the angle is 360.
                destDelta = animationPos * (360 - (lowerAngle - upperAngle));
            }
            double destAngle = lowerAngle + destDelta;

            // Turns an anticlockwise angle measured from the right into a clockwise rotation
            // measured from the top: table 0 gives 90 (right) and table 90 gives 0 (top). The
            // added 360 keeps the result non-negative for table angles up to 450.
            planet.destAngle = ((-1)*(float) destAngle + 360 + 90) % 360;
        }
    }

    /**
     * Returns the orbit radius as a fraction of the smaller canvas side. The outermost, 0.421875,
     * keeps each planet's centre inside the inscribed circle; any other index returns 0, which
     * puts the planet at the centre.
     */
    private float getPlanetDistance(int planetIndex) {

        switch (planetIndex) {
            case 0:
                return 0.0875f;
            case 1:
                return 0.1375f;
            case 2:
                return 0.18125f;
            case 3:
                return 0.228125f;
            case 4:
                return 0.278125f;
            case 5:
                return 0.321875f;
            case 6:
                return 0.365625f;
            case 7:
                return 0.421875f;
        }

        return 0;
    }

}
