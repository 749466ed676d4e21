/*
 * The kept context is the application's, not an activity's, so holding it in a static field keeps
 * no screen alive. Before onCreate runs, getContext returns null.
 */
package com.mellevan.shoppingguide;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps its context for the helpers that are called without one.
 */
public class GuideApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
