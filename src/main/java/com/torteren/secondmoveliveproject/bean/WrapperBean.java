package com.torteren.secondmoveliveproject.bean;

/** A server answer as the view models hand it on: code (0 success), msg and the parsed data. */
public class WrapperBean {
    public int code;
    public String msg;
    public Object data;

    public WrapperBean(int code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }
}
