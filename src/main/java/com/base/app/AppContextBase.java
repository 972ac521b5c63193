package com.base.app;

import android.app.Application;

/**
 * Base application that keeps a static reference to the running instance, set in onCreate, so
 * static helpers can reach an application Context.
 */
public class AppContextBase extends Application {

    // Replaced by every new application instance (Robolectric creates one per test).
    private static volatile AppContextBase instance;

    /**
     * The running application, or null before its onCreate has run.
     */
    public static AppContextBase getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
