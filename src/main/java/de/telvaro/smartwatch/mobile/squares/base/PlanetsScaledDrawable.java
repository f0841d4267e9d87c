/*
 * Picks size-specific drawable resources for the device screen and caches them in one process-wide
 * instance. The constructor classifies the display once from its pixel dimensions. Each getter
 * loads its image on its first call by building a resource name from the size prefix, then keeps
 * it.
 */
package de.telvaro.smartwatch.mobile.squares.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;

public class PlanetsScaledDrawable {
	private Drawable mBackground;
	private Drawable mWatch;
	private Resources mResources;
	private String mPackageName;
	private ScreenSize mScreenSize;
	
	private static PlanetsScaledDrawable instance;

	public static PlanetsScaledDrawable getInstance(Context context) {
		if (instance == null) {
			synchronized (PlanetsScaledDrawable.class) {
				if (instance == null) {
					instance = new PlanetsScaledDrawable(context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	public PlanetsScaledDrawable(Context context) {
		mResources = context.getResources();
		mPackageName = context.getPackageName();

        // getScreenSize orders width and height itself, so the orientation at construction does
        // not change the result.
        DisplayMetrics dm = mResources.getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        mScreenSize = ScreenSize.getScreenSize(width,height);
	}
	
	public Drawable getBackground(){
		if(mBackground == null){
			mBackground = getDrawable("bg_stars");
			Log.i("dev", "bg: " + mBackground);
		}
		
		return mBackground;
	}

	public Drawable getIcWatch(){
		if(mWatch == null){
			mWatch = getDrawable("ic_watch");
		}
		
		return mWatch;
	}
	
	// Resolves the drawable named "<size prefix>_<name>" for the current screen size
	private Drawable getDrawable(String name){
		// getIdentifier returns 0 for an unknown name, and getDrawable then throws
		// Resources.NotFoundException.
		int imageResource = mResources.getIdentifier(mScreenSize.getResourcePrefix()  + "_" + name, "drawable", mPackageName);
		return mResources.getDrawable(imageResource);
	}
	
	private enum ScreenSize {
		/**
		 * LARGE shares MEDIUM's prefix and XXLARGE shares XLARGE's, so only three drawable sets
		 * are looked up.
		 */
		SMALL("s"), MEDIUM("m"), LARGE("m"), XLARGE("xl"), XXLARGE("xl");

		private String resourcePrefix;

		private ScreenSize(String prefix) {
			resourcePrefix = prefix;
		}

		public String getResourcePrefix() {
			return resourcePrefix;
		}

		public static ScreenSize getScreenSize(int width, int height){
			int w = Math.min(width, height);
			int h = Math.max(width, height);
			
			// Both sides must be under a class's limits. For example, 320x480 fails MEDIUM because
			// 320 is not below 320, then passes LARGE, which gives prefix "m" and the resource
			// "m_bg_stars".
			return w<240 && h<432 ? SMALL
					: w<320 && h<480 ? MEDIUM 
					: w<480 && h<854 ? LARGE
					: w<800 && h<1280 ? XLARGE
					: XXLARGE;
		}
	}
}
