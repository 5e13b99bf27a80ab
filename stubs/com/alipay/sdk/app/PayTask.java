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

    /** Answers as Alipay would: resultStatus "9000" paid, "6001" cancelled by the user. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        boolean answer = paid;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", answer ? "9000" : "6001");
        result.put("result", answer ? orderInfo : "");
        result.put("memo", answer ? "" : "支付未完成");
        return result;
    }
}
