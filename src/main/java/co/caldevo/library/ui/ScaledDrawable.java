/*
 * A process-wide singleton that works out one scale factor from the screen's shorter side on first
 * use. It hands out bitmap drawables resized by that factor and caches each by resource id, so
 * later requests return the same object.
 */
package co.caldevo.library.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.SparseArray;

/**
 * Drawables scaled from a 320 px design to the screen's shorter side, loaded once each.
 */
public class ScaledDrawable {
    private static final float DESIGN_SIZE = 320f;

    private static ScaledDrawable instance;

    private final Resources mResources;
    private final float mScale;
    private final SparseArray<Drawable> mCache = new SparseArray<>();

    public static synchronized ScaledDrawable getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the singleton does not hold an activity. The
            // screen metrics read at this first call stay fixed for the process.
            instance = new ScaledDrawable(context.getApplicationContext());
        }
        return instance;
    }

    private ScaledDrawable(Context context) {
        mResources = context.getResources();
        DisplayMetrics dm = mResources.getDisplayMetrics();
        // For example, a 480 by 800 screen gives 480 / 320 = 1.5, and a 320 by 320 screen gives
        // 1.0.
        mScale = Math.min(dm.widthPixels, dm.heightPixels) / DESIGN_SIZE;
    }

    public synchronized Drawable getScaledDrawable(int resourceId) {
        Drawable drawable = mCache.get(resourceId);
        if (drawable == null) {
            // The resource must be a bitmap drawable; any other drawable type fails this cast with
            // ClassCastException.
            Bitmap bitmap = ((BitmapDrawable) mResources.getDrawable(resourceId)).getBitmap();
            // The minimum of 1 keeps a very small image from rounding to size 0, which
            // createScaledBitmap rejects. For example, 1 px at scale 0.4 rounds to 0 and becomes
            // 1.
            int w = Math.max(1, Math.round(bitmap.getWidth() * mScale));
            int h = Math.max(1, Math.round(bitmap.getHeight() * mScale));
            drawable = new BitmapDrawable(mResources, Bitmap.createScaledBitmap(bitmap, w, h, true));
            mCache.put(resourceId, drawable);
        }
        return drawable;
    }
}
