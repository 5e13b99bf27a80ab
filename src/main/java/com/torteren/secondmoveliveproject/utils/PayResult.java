/*
 * Copies the three entries of an Alipay payV2 result map into fields, and writes them back out as
 * one line of text.
 */
package com.torteren.secondmoveliveproject.utils;

import java.util.Map;

/** An Alipay payV2 result: resultStatus "9000" is paid. */
public class PayResult {
    public String resultStatus;
    public String result;
    public String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null; a missing key leaves only its own field null.
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
            memo = rawResult.get("memo");
        }
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
