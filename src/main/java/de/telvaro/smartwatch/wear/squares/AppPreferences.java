/*
 * Lazily created singleton that wraps the private "main_prefs" SharedPreferences file and reads
 * and writes one boolean border setting under the key "a".
 */
package de.telvaro.smartwatch.wear.squares;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppPreferences {
    private static AppPreferences instance;

    public static AppPreferences getInstance(Context c) {
        // Only the Context passed on the first call opens the file; later arguments are ignored.
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    instance = new AppPreferences(c);
                }
            }
        }

        return instance;
    }

    private final SharedPreferences prefs;
    private static final String PREF_IS_BORDER_ON = "a";

    private AppPreferences(Context c){
        this.prefs = c.getSharedPreferences("main_prefs", Context.MODE_PRIVATE);
    }

    public boolean isBorderOn(){
        // Returns true when the value was never saved.
        return this.prefs.getBoolean(PREF_IS_BORDER_ON, true);
    }

    public void setBorderOn(boolean isBorderOn){
        // commit writes synchronously, blocking the caller until stored; its success result is
        // ignored.
        this.prefs.edit().putBoolean(PREF_IS_BORDER_ON, isBorderOn).commit();
    }
}
