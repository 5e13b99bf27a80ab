// Replaces the Alipay SDK's PayTask with a billing stand-in: answers unpaid ("6001") unless a test calls answerPaid(true).
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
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

    /**
     * Answers as Alipay would: resultStatus "9000" paid, "6001" cancelled by the user. A paid order
     * whose order string names a notify_url is first reported there, as Alipay's server does.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        boolean answer = paid;
        if (answer) {
            notifyPaid(orderInfo);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", answer ? "9000" : "6001");
        result.put("result", answer ? orderInfo : "");
        result.put("memo", answer ? "" : "支付未完成");
        return result;
    }

    /** Posts out_trade_no and trade_status=TRADE_SUCCESS to the order's notify_url. */
    private static void notifyPaid(String orderInfo) {
        Map<String, String> order = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                order.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        if (!order.containsKey("notify_url")) {
            return;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(order.get("notify_url")).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(("out_trade_no=" + order.get("out_trade_no") + "&trade_status=TRADE_SUCCESS").getBytes(StandardCharsets.UTF_8));
            }
            conn.getResponseCode();
            conn.disconnect();
        } catch (IOException ignored) {
            // an unreachable merchant server is not told; the payment still stands
        }
    }
}
