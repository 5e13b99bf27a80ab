/*
 * Stores the current user's profile as Gson JSON under one preference key and reads it back, so a
 * save followed by a get returns the same fields.
 */
package com.torteren.secondmoveliveproject.utils.user;

import android.content.Context;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.torteren.secondmoveliveproject.bean.MinePersonalBean;

/** The current user's profile (MinePersonalBean), kept in the app's preferences as the server last gave it. */
public class UserInfoHelper {
    private static final String KEY = "userInfo";

    public static MinePersonalBean getUserInfo(Context context) {
        String json = SharedPreferencesUtils.getString(context, KEY, null);
        MinePersonalBean bean = json == null ? null : new Gson().fromJson(json, MinePersonalBean.class);
        // Gson parses an empty stored string to null. That case and a missing value both give an
        // empty profile, and data is filled too, so callers can read getData() without null
        // checks.
        if (bean == null) {
            bean = new MinePersonalBean();
        }
        if (bean.getData() == null) {
            bean.setData(new MinePersonalBean.DataBean());
        }
        return bean;
    }

    public static void saveUserInfo(Context context, MinePersonalBean bean) {
        saveUserInfo(context, new Gson().toJson(bean));
    }

    public static void saveUserInfo(Context context, String json) {
        SharedPreferencesUtils.saveString(context, KEY, json);
    }
}
