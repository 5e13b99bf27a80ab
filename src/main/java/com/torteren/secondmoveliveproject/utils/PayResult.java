package com.torteren.secondmoveliveproject.utils;

import java.util.Map;

/** An Alipay payV2 answer: resultStatus "9000" = paid. */
public class PayResult {
    public String resultStatus;
    private final Map<String, String> answer;

    public PayResult(Map<String, String> answer) {
        this.answer = answer;
        resultStatus = answer.get("resultStatus");
    }

    @Override
    public String toString() {
        return String.valueOf(answer);
    }
}
