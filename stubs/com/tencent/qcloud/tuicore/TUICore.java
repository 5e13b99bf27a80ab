// Replaces the IM UI kit's TUICore: starts one of the app's activities by its class's simple name.
package com.tencent.qcloud.tuicore;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public class TUICore {
    /** Starts the manifest's activity whose class is named activityName, with the bundle as extras. */
    public static void startActivity(String activityName, Bundle param) {
        Application app = ActivityThread.currentApplication();
        try {
            ActivityInfo[] activities = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
                if (info.name.endsWith("." + activityName)) {
                    Intent intent = new Intent().setClassName(app, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (param != null) {
                        intent.putExtras(param);
                    }
                    app.startActivity(intent);
                    return;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // falls through to the log below
        }
        Log.w("TUICore", "no activity named " + activityName);
    }
}
