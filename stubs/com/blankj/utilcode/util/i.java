// Replaces utilcode's toast utility under the obfuscated name the code calls (u = short toast, v = long toast).
package com.blankj.utilcode.util;

import android.app.ActivityThread;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class i {
    /** Shows the text in a short Toast, from any thread. */
    public static void u(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    /** Shows the text in a long Toast, from any thread. */
    public static void v(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(CharSequence text, int duration) {
        Runnable toast = () -> Toast.makeText(ActivityThread.currentApplication(), text, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) toast.run();
        else new Handler(Looper.getMainLooper()).post(toast);
    }
}
