// Replaces the maker's network module click guard (com.tencent.RxRetrofitHttp.utils.DoubleUtils), not served.
package com.tencent.RxRetrofitHttp.utils;

import android.os.SystemClock;

/** Tells a repeat within half a second of the last accepted call. */
public final class DoubleUtils {
    private static final long INTERVAL = 500;
    private static long lastTime = Long.MIN_VALUE / 2;

    private DoubleUtils() {
    }

    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastTime < INTERVAL) {
            return true;
        }
        lastTime = now;
        return false;
    }
}
