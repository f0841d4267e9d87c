package de.telvaro.smartwatch.wear.squares;

import android.app.Application;

public class WatchApplication extends Application {
    private static WatchApplication instance;

    @Override
    public void onCreate() {
        // Assigned before super.onCreate. getInstance returns null until the application's
        // onCreate has run.
        instance = this;
        super.onCreate();
    }

    public static WatchApplication getInstance(){
        return instance;
    }
}
