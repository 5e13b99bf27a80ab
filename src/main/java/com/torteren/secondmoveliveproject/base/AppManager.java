package com.torteren.secondmoveliveproject.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Keeps the open activities so that a lost session can close them all. */
public class AppManager {
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    static void add(Activity activity) {
        ACTIVITIES.add(activity);
    }

    static void remove(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    public static void finishAllActivity() {
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            activity.finish();
        }
        ACTIVITIES.clear();
    }
}
