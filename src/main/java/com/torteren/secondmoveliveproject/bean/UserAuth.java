/*
 * Holds a user's badge list: data gives one row per badge, with its name, its review status and
 * two logo urls.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/** A user's auth badges, as APP_USERAUTHSTATUS answers them. */
public class UserAuth {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String authName;
        /** 2 approved. */
        private int status;
        private String logo;
        private String blackLogo;

        public String getAuthName() {
            return authName;
        }

        /**
         * Any value other than 2 is not an approved badge, and that includes the 0 left when the
         * key is missing.
         */
        public int getStatus() {
            return status;
        }

        public String getLogo() {
            return logo;
        }

        public String getBlackLogo() {
            return blackLogo;
        }
    }
}
