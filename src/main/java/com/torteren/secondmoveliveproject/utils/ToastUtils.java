/*
 * Posts each toast to the main looper, so it may be called from worker threads such as network
 * callbacks.
 */
package com.torteren.secondmoveliveproject.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.torteren.secondmoveliveproject.base.BaseAppLication;

/** Shows a short toast from any thread. */
public class ToastUtils {
    public static void showToast(String message) {
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(BaseAppLication.getAppContext(), message, Toast.LENGTH_SHORT).show());
    }
}
