/*
 * Draws up to three optional drawables, each at its intrinsic size and centred on the watch face
 * centre, in the order background, progress, icon. The progress drawable is drawn into an
 * offscreen layer and then partly erased by a black pie wedge painted with DST_OUT, so only a
 * share equal to the progress stays visible. init must run before onDraw, because it creates the
 * mask paint. Setters only store values, which take effect on the next draw.
 */
package co.caldevo.library.ui.views.layers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import co.caldevo.library.ui.views.WatchFace;

public class RoundProgressLayer extends BasicLayer {
    private Drawable mBackgroundDrawable;
    private Drawable mProgressDrawable;
    private Drawable mIconDrawable;
    private Paint mProgressMaskPaint;
    /**
     * Reused for both the offscreen layer bounds and the erasing wedge, so no RectF is allocated
     * per frame.
     */
    private final RectF mProgressMaskRect = new RectF();
    /**
     * Share of the progress drawable left visible: 1.0 erases nothing, 0.0 erases the whole wedge
     * area.
     */
    private float mProgress = 1.0f;

    @Override
    public void init(WatchFace watchFace) {
        super.init(watchFace);

        mProgressMaskPaint = new Paint();
        mProgressMaskPaint.setColor(0xff000000);
        // DST_OUT keeps destination pixels only where the source is transparent, so the opaque
        // black wedge removes progress pixels under it and its colour never shows.
        mProgressMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    protected void onDraw(WatchFace watchFace, Canvas canvas) {
        super.onDraw(watchFace, canvas);

        float centerX = watchFace.getWatchFaceCenter().x;
        float centerY = watchFace.getWatchFaceCenter().y;

        float halfWidth;
        float halfHeight;

        if (mBackgroundDrawable != null) {
            // For a 100x60 drawable at centre (200,200) the bounds are (150,170) to (250,230); the
            // int casts drop any half pixel.
            halfWidth = (float) mBackgroundDrawable.getIntrinsicWidth() / 2.0f;
            halfHeight = (float) mBackgroundDrawable.getIntrinsicHeight() / 2.0f;

            mBackgroundDrawable.setBounds(
                (int) (centerX - halfWidth),
                (int) (centerY - halfHeight),
                (int) (centerX + halfWidth),
                (int) (centerY + halfHeight)
            );
            mBackgroundDrawable.draw(canvas);
        }

        if (mProgressDrawable != null) {
            halfWidth = (float) mProgressDrawable.getIntrinsicWidth() / 2.0f;
            halfHeight = (float) mProgressDrawable.getIntrinsicHeight() / 2.0f;
            // Padded by 10 pixels on each side so the erasing wedge reaches past the drawable's
            // edges along the axes.
            mProgressMaskRect.set(
                centerX - halfWidth - 10.0f,
                centerY - halfHeight - 10.0f,
                centerX + halfWidth + 10.0f,
                centerY + halfHeight + 10.0f
            );

            // Separate layer so the DST_OUT arc only erases the progress drawable
            canvas.saveLayer(mProgressMaskRect, null, 0);

            mProgressDrawable.setBounds(
                (int) (centerX - halfWidth),
                (int) (centerY - halfHeight),
                (int) (centerX + halfWidth),
                (int) (centerY + halfHeight)
            );
            mProgressDrawable.draw(canvas);
            // The wedge starts at -90 degrees (the top) and sweeps clockwise over the unfilled
            // share: at progress 0.25 the sweep is 270 degrees, erasing from 12 o'clock round to 9
            // o'clock and leaving the quarter from 9 back to 12 visible.
            canvas.drawArc(mProgressMaskRect, -90.0f, (1.0f - mProgress) * 360.0f, true, mProgressMaskPaint);
            // Restoring composites the masked layer onto the canvas; the icon is drawn after this
            // so the wedge never erases it.
            canvas.restore();
        }

        if (mIconDrawable != null) {
            halfWidth = (float) mIconDrawable.getIntrinsicWidth() / 2.0f;
            halfHeight = (float) mIconDrawable.getIntrinsicHeight() / 2.0f;

            mIconDrawable.setBounds(
                (int) (centerX - halfWidth),
                (int) (centerY - halfHeight),
                (int) (centerX + halfWidth),
                (int) (centerY + halfHeight)
            );
            mIconDrawable.draw(canvas);
        }
    }

    public void setBackgroundDrawable(Drawable drawable) {
        mBackgroundDrawable = drawable;
    }

    public void setIconDrawable(Drawable drawable) {
        mIconDrawable = drawable;
    }

    public void setProgressDrawable(Drawable drawable) {
        mProgressDrawable = drawable;
    }

    public void setProgress(float progress) {
        // Kept between 0 and 1, so the wedge sweep in onDraw stays between 0 and 360 degrees.
        mProgress = clamp(0.0f, progress, 1.0f);
    }
}
