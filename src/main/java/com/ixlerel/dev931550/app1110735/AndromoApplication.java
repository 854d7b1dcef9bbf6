/*
 * Keeps the running Application in a static field set in onCreate, so getInstance returns null
 * until the system has created it.
 */
package com.ixlerel.dev931550.app1110735;

import android.app.Application;

/**
 * The app's application; gives code without a context of its own the running instance.
 */
public class AndromoApplication extends Application {
    private static AndromoApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** The running application. */
    public static AndromoApplication getInstance() {
        return instance;
    }
}
