/*
 * Keeps the application context in a static field for code that has no Context of its own. It also
 * builds one Guice injector at startup, which activities reach through getInjector.
 */
package com.elsatro.stadion;

import android.app.Application;
import android.content.Context;

import com.google.inject.Guice;
import com.google.inject.Injector;

public class StadionApplication extends Application {

    /**
     * Null until onCreate runs, so getAppContext returns null before then.
     */
    private static Context context;

    private Injector injector;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        injector = Guice.createInjector();
    }

    public static Context getAppContext() {
        return context;
    }

    public Injector getInjector() {
        return injector;
    }
}
