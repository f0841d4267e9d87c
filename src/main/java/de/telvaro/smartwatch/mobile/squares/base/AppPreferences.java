/*
 * Persists a single border on/off flag in the private "main_prefs" SharedPreferences file, reached
 * through one lazily created shared instance.
 */
package de.telvaro.smartwatch.mobile.squares.base;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppPreferences {
	private final static String PREF_IS_BORDER_ON = "a";

	private static AppPreferences instance;
	private final SharedPreferences prefs;

	/**
	 * Creates the instance on the first call only; later calls ignore the context they are given.
	 */
	public static AppPreferences getInstance(Context context) {
		if (instance == null) {
			synchronized (AppPreferences.class) {
				if (instance == null) {
					instance = new AppPreferences(context);
				}
			}
		}
		return instance;
	}

	private AppPreferences(Context context) {
		prefs = context.getSharedPreferences("main_prefs",
				Context.MODE_PRIVATE);
	}

	public boolean isBorderOn() {
		// Returns true until a value has been stored.
		return prefs.getBoolean(PREF_IS_BORDER_ON, true);
	}

	public void setBorderOn(boolean isBorderOn) {
		// commit() writes synchronously before returning.
		prefs.edit().putBoolean(PREF_IS_BORDER_ON, isBorderOn).commit();
	}
}
