/*
 * Stores the application context for static access and starts Fresco once, when the process
 * starts, before any Fresco image view is used.
 */
package com.torteren.secondmoveliveproject.base;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.ArrayList;
import java.util.List;

public class BaseAppLication extends Application {
    /**
     * Null until onCreate runs.
     */
    private static Context appContext;
    /** The world's class titles, as WorldClassAdapter lists them. */
    public static List<String> worldClassList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        Fresco.initialize(this);
    }

    public static Context getAppContext() {
        return appContext;
    }
}
