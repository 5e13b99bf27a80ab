// Replaces the Alipay SDK's PayTask with a billing stand-in: answers unpaid ("6001") unless a test calls answerPaid(true).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests only: makes later payV2 calls answer paid ("9000"), or unpaid again with false. */
    public static void answerPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    /** Answers at once as Alipay would: resultStatus "9000" paid, "6001" cancelled by the user. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", paid ? orderInfo : "");
        result.put("memo", paid ? "" : "支付未完成");
        return result;
    }
}
