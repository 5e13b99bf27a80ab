// Replaces the maker's network module preference store (com.tencent.RxRetrofitHttp.shardpreferences), not served.
package com.tencent.RxRetrofitHttp.shardpreferences;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's session and settings values, all in one SharedPreferences file. */
public final class SharedPreferencesUtils {
    private static final String FILE = "share_data";

    private SharedPreferencesUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void saveInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** Clears every value (sign-out). */
    public static void SharedPreRemove(Context context) {
        prefs(context).edit().clear().apply();
    }
}
