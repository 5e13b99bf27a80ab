/*
 * Holds the server's answer for starting a WeChat app payment. data carries the fields that a
 * WeChat pay request is built from; they are read through getters and never changed here.
 */
package com.torteren.secondmoveliveproject.bean;

import com.google.gson.annotations.SerializedName;

/** A WeChat app payment: the request WxPayHelper hands to WeChat. */
public class WXPayBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so the field is named packageX, and this annotation makes
         * Gson read and write it under the JSON key package.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * The timestamp is kept as a String, and nothing here converts it to a number.
         */
        private String timestamp;
        private String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
