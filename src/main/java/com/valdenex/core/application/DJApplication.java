package com.valdenex.core.application;

import android.app.Application;
import android.content.Context;

/**
 * Base application. Keeps the application context for code that has no context of its own.
 */
public class DJApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    /**
     * The application context, or null before onCreate has run.
     */
    public static Context getContext() {
        return sContext;
    }
}
