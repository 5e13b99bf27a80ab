package com.torteren.secondmoveliveproject.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.torteren.secondmoveliveproject.bean.WxPayEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat pay, a billing stand-in (the WeChat SDK is not served): every payment answers unpaid, posted as
 * a WxPayEvent on the main thread, unless a test calls answerPaid(true).
 */
public class WxPayHelper {
    private static volatile boolean paid;

    public WxPayHelper(Activity activity) {
    }

    /** For tests only: makes later payments answer paid, or unpaid again with false. */
    public static void answerPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    public void sendPayRequest(String partnerId, String prepayId, String packageValue, String nonceStr,
                               String timeStamp, String sign) {
        boolean result = paid;
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new WxPayEvent(result)));
    }
}
