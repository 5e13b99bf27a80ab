package com.torteren.secondmoveliveproject.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.torteren.secondmoveliveproject.bean.WxPayEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat app payment, a billing stand-in (the WeChat app is not here): every payment ends unpaid
 * unless a test calls answerPaid(true). The end is posted later on the main thread as a WxPayEvent,
 * as WeChat's pay result screen posts it.
 */
public class WxPayHelper {
    private static volatile boolean paid;

    public WxPayHelper(Activity activity) {
    }

    /** For tests only: makes later payments end paid, or unpaid again with false. */
    public static void answerPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    public void pay(String partnerId, String prepayId, String packageValue, String nonceStr, String timeStamp, String sign) {
        boolean result = paid;
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new WxPayEvent(result)));
    }
}
