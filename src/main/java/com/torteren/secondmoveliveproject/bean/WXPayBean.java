package com.torteren.secondmoveliveproject.bean;

import com.google.gson.annotations.SerializedName;

/** A WeChat pay order as the server answers it. */
public class WXPayBean {
    public DataBean data;

    public static class DataBean {
        public String partnerid;
        public String prepayid;
        @SerializedName("package")
        public String packageX;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
