package com.torteren.secondmoveliveproject.bean;

/** A server answer: code (0 success), msg and the data parsed into the type its caller reads. */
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
