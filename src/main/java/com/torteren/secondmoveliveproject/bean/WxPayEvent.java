package com.torteren.secondmoveliveproject.bean;

/** The end of a WeChat payment, posted on EventBus: result is true when paid. */
public class WxPayEvent {
    private final boolean result;

    public WxPayEvent(boolean result) {
        this.result = result;
    }

    public boolean isResult() {
        return result;
    }
}
