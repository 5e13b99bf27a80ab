package com.torteren.secondmoveliveproject.utils;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.torteren.secondmoveliveproject.base.BaseAppLication;

/** Whether a user is signed in, and the VIP look of a user's name. */
public class LoginChecker {
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(SharedPreferencesUtils.getString(BaseAppLication.getAppContext(), "token", ""));
    }

    /** A VIP ("1") name shows in red, any other in the normal text colour. */
    public static void applyVipStyle(String isVip, TextView name) {
        name.setTextColor("1".equals(isVip) ? Color.RED : Color.parseColor("#FF333333"));
    }
}
