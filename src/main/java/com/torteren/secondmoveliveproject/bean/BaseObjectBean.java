package com.torteren.secondmoveliveproject.bean;

/** A server answer {code, msg, data} whose data is kept as Gson reads it (a JSON boolean is a Boolean). */
public class BaseObjectBean {
    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
