// Replaces the IM UI kit's ToastUtil: shows a real Toast on the main thread.
package com.tencent.qcloudnew.tim.uikit.utils;

import android.app.ActivityThread;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
    public static void toastShortMessage(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void toastLongMessage(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    private static void show(String message, int duration) {
        Runnable toast = () -> Toast.makeText(ActivityThread.currentApplication(), message, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }
}
