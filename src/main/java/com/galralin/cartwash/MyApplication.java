package com.galralin.cartwash;

import android.app.Application;
import android.content.Context;

/**
 * The application the manifest names. Singletons that take no Context argument, such as
 * PropertyUtil, read it from here.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }
}
