/*
 * Draws an analog face from up to five drawables stacked at the view's center: dial, hour hand,
 * minute hand, seconds hand and screw, with the hands rotated about the center by the time read
 * from ClockView. The setters store drawables and switch on their display flags. onMeasure sizes
 * the view from the dial's intrinsic size, and onDraw paints the drawables in that order so later
 * ones cover earlier ones. startSecondsAnimation and endSecondsAnimation toggle a sweep in which
 * onDraw, for a fixed time, eases the seconds hand from the top to a precomputed angle before
 * returning to the live seconds.
 */
package de.telvaro.smartwatch.wear.squares.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;

import co.caldevo.library.ui.views.ClockView;

public class PlanetsClock extends ClockView {

    private static final String TAG = PlanetsClock.class.getSimpleName();

    private Drawable mDial;
    private int mDialWidth;
    private int mDialHeight;

    private Context mContext;

    private Drawable mHourHand;
    private Drawable mMinuteHand;
    private Drawable mSecondsHand;
    private Drawable mScrew;

    private boolean sunriseMode = false;

    private boolean displayDial = true;
    private boolean displayHour = false;
    private boolean displayMinute = false;
    private boolean displaySeconds = false;

    private boolean isSecondsAnimated = false;
    private long secondsAnimationInitialPause = 1000;
    private long secondsAnimationLength = 3600;
    private long secondsAnimationStart = 0;
    private float secondsAnimationStartAngle = 0;
    private float secondsAnimationEndAngle = 0;

    public PlanetsClock(final Context context) {
        this(context, null);
    }

    public PlanetsClock(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public PlanetsClock(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;

        // The display flags follow whichever drawables already exist; the setters below turn them
        // on when drawables arrive later. With no dial at this point, the cached dial size stays
        // 0.
        this.displayHour = mHourHand != null;
        this.displayMinute = mMinuteHand != null;
        this.displaySeconds = mSecondsHand != null;

        if (mDial != null) {
            this.mDialWidth = mDial.getIntrinsicWidth();
            this.mDialHeight = mDial.getIntrinsicHeight();
        }
        Log.d(PlanetsClock.TAG, "MyAnalogClock(" + this.mDialWidth + "," + this.mDialHeight + ")");
    }

    public void startSecondsAnimation() {
        // The guard keeps repeated calls from restarting a sweep that is already running.
        if (!this.isSecondsAnimated) {
            this.secondsAnimationStart = System.currentTimeMillis();
            // The end angle is where the seconds hand should point when the sweep finishes:
            // seconds within the current minute plus the sweep length, as degrees. Example: 12,500
            // ms into a minute gives (12.5 + 3.6) / 60 * 360 = 96.6 degrees.
            this.secondsAnimationEndAngle = ((this.secondsAnimationStart % 60000) / 1000f + (this.secondsAnimationLength / 1000f))
                    / 60f * 360f;
            // Targets of 90 degrees or less get an extra full turn, so the sweep never covers only
            // a short arc. For example, 5,000 ms into a minute gives 51.6 degrees, which becomes
            // 411.6.
            if (this.secondsAnimationEndAngle <= 90) {
                this.secondsAnimationEndAngle += 360f;
            }
            this.isSecondsAnimated = true;
        }
    }

    /**
     * Clearing the flag makes the next onDraw show the live seconds; onDraw also calls this itself
     * once a sweep has run its length.
     */
    public void endSecondsAnimation() {
        this.isSecondsAnimated = false;
    }

    /**
     * Each hand setter sets its display flag whatever drawable it receives, and returns this so
     * calls can be chained.
     */
    public PlanetsClock setHourHand(final int resourceId) {
        this.mHourHand = this.mContext.getResources().getDrawable(resourceId);
        this.displayHour = true;
        return this;
    }

    public PlanetsClock setHourHandDrawable(final Drawable drawable) {
        this.mHourHand = drawable;
        this.displayHour = true;
        return this;
    }

    public PlanetsClock setMinuteHand(final int resourceId) {
        this.mMinuteHand = this.mContext.getResources().getDrawable(resourceId);
        this.displayMinute = true;
        return this;
    }

    public PlanetsClock setMinuteHandDrawable(final Drawable drawable) {
        this.mMinuteHand = drawable;
        this.displayMinute = true;
        return this;
    }

    public PlanetsClock setSecondHandDrawable(final Drawable drawable) {
        this.mSecondsHand = drawable;
        // The flag is set even for null, but onDraw also checks the seconds drawable itself, so
        // null hides the hand.
        this.displaySeconds = true;
        return this;
    }

    public PlanetsClock setDialDrawable(final Drawable drawable) {
        this.mDial = drawable;
        // The drawable must be non-null, since its intrinsic size is read at once and cached for
        // onMeasure.
        this.mDialWidth = mDial.getIntrinsicWidth();
        this.mDialHeight = mDial.getIntrinsicHeight();
        this.displayDial = true;
        return this;
    }

    /**
     * The screw has no display flag; onDraw paints it whenever it is non-null.
     */
    public PlanetsClock setScrewDrawable(final Drawable drawable) {
        this.mScrew = drawable;
        return this;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        float widthScale = 1.0f;
        float heightScale = 1.0f;

        // Only a bounded spec smaller than the dial scales it down, so the view never asks for
        // more than the dial's own size.
        if (widthMode != MeasureSpec.UNSPECIFIED && widthSize < this.mDialWidth) {
            widthScale = (float) widthSize / this.mDialWidth;
        }

        if (heightMode != MeasureSpec.UNSPECIFIED && heightSize < this.mDialHeight) {
            heightScale = (float) heightSize / this.mDialHeight;
        }

        // The smaller of the two scales keeps the dial's aspect ratio. Example: a 320 x 320 dial
        // with width at most 280 and height at most 400 gives 0.875 and 1.0, so 280 x 280 is
        // requested.
        final float scale = Math.min(widthScale, heightScale);

        this.setMeasuredDimension(resolveSize((int) (this.mDialWidth * scale), widthMeasureSpec),
                resolveSize((int) (this.mDialHeight * scale), heightMeasureSpec));
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // The center comes from the view's own bounds, and every drawable below is centered on it
        // at its intrinsic size rather than scaled to the measured size.
        final int availableWidth = this.getRight() - this.getLeft();
        final int availableHeight = this.getBottom() - this.getTop();

        final int x = availableWidth / 2;
        final int y = availableHeight / 2;

        final Drawable dial = this.mDial;
        int w = 0;
        int h = 0;

        if (dial != null) {
            w = dial.getIntrinsicWidth();
            h = dial.getIntrinsicHeight();
        }
        canvas.save();

        // Dial
        if (this.displayDial && dial != null) {
            dial.setBounds(x - w / 2, y - h / 2, w / 2 + x, h / 2 + y);
            dial.draw(canvas);
        }

        // Hours

        if (this.displayHour) {
            // Each rotation sits between save and restore so it turns one drawable only and does
            // not add to the next.
            canvas.save();
            float rotation;
            // In sunrise mode the hour is shifted by 12 and spread over a 24-hour turn, so 18
            // gives 6 / 24 * 360 = 90 degrees; otherwise 3 gives 3 / 12 * 360 = 90 degrees.
            float value = this.sunriseMode ? this.getCurrentHours() - 12 : this.getCurrentHours();
            if (this.sunriseMode) {
                rotation = value / 24f * 360.0f;
            } else {
                rotation = value / 12f * 360.0f;
            }
            canvas.rotate(rotation, x, y);
            final Drawable hand = this.mHourHand;
            w = hand.getIntrinsicWidth();
            h = hand.getIntrinsicHeight();
            hand.setBounds(x - w / 2, y - h / 2, w / 2 + x, h / 2 + y);
            hand.draw(canvas);
            canvas.restore();
        }

        // Minutes

        if (this.displayMinute) {
            canvas.save();
            // The cast drops any fraction before dividing, so the hand moves in whole-minute
            // steps: 15.8 becomes 15, giving 90 degrees.
            final float rotation = (int) this.getCurrentMinutes() / 60f * 360f;
            canvas.rotate(rotation, x, y);
            final Drawable hand = this.mMinuteHand;
            w = hand.getIntrinsicWidth();
            h = hand.getIntrinsicHeight();
            hand.setBounds(x - w / 2, y - h / 2, w / 2 + x, h / 2 + y);
            hand.draw(canvas);
            canvas.restore();
        }

        // Seconds
        if (this.displaySeconds && mSecondsHand != null) {
            canvas.save();

            if (this.isSecondsAnimated) {
                final long animationTime = System.currentTimeMillis() - this.secondsAnimationStart;
                // For the first 1,000 ms of the sweep the hand is held at 0 degrees, at the top.
                if (animationTime < this.secondsAnimationInitialPause) {
                    canvas.rotate(0, x, y);
                } else {
                    // The remaining 2,600 ms ease from the start angle of 0 toward the end angle,
                    // and the easing reaches start plus change at its end, so the hand lands on
                    // the end angle.
                    final float rotation = this.easeInOutQuad(animationTime
                            - this.secondsAnimationInitialPause, this.secondsAnimationStartAngle,
                            this.secondsAnimationEndAngle, this.secondsAnimationLength
                            - this.secondsAnimationInitialPause);
                    canvas.rotate(rotation, x, y);
                }
                // The sweep stops on the first frame drawn after its full length has passed, and
                // from the following frame the hand follows the live seconds again.
                if (animationTime >= this.secondsAnimationLength) {
                    this.endSecondsAnimation();
                }
            } else {
                final float rotation = this.getCurrentSeconds() / 60f * 360f;
                canvas.rotate(rotation, x, y);
            }
            final Drawable hand = this.mSecondsHand;
            w = hand.getIntrinsicWidth();
            h = hand.getIntrinsicHeight();
            hand.setBounds(x - w / 2, y - h / 2, w / 2 + x, h / 2 + y);
            hand.draw(canvas);
            canvas.restore();
        }

        // The screw is painted last so it covers the pivots of all hands at the center.
        if (this.mScrew != null) {
            canvas.save();
            final Drawable screw = this.mScrew;
            w = screw.getIntrinsicWidth();
            h = screw.getIntrinsicHeight();
            screw.setBounds(x - w / 2, y - h / 2, w / 2 + x, h / 2 + y);
            screw.draw(canvas);
            canvas.restore();
        }
    }

    private float easeInOutQuad(final float animationTime, final float startAngle,
            final float endAngle, final float animationLength) {
        float t = animationTime;
        float b = startAngle;
        float c = endAngle;
        float d = animationLength;

        // The time is scaled so the midpoint of d becomes 1: the first half accelerates cubically
        // to b + c/2, and the second half slows to b + c at t = d. Example: c = 96.6, d = 2600 and
        // t = 1300 give 48.3.
        t /= d / 2f;
        if (t < 1) {
            return c / 2f * t * t * t + b;
        }

        t -= 2;
        return c / 2f * (t * t * t + 2) + b;

    }
}
