package com.torteren.secondmoveliveproject.bean;

import java.io.Serializable;

/** Another user's page data, as APP_getOtherUserData answers it; DataBean travels as the data tab's "data" argument. */
public class GetOtherUserDataBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /** The user's attribute tag (属性). */
        public String definition;
        /** The user's circle card: empty minGroupId when the user has none. */
        public String minGroupId;
        public String minGroupName;
        public String groupHeads;
        public int trendsNum;
        /** 1 when the viewer has not joined that circle. */
        public int isJoin;
        private int id;
        private String usercode;
        private String nick;
        private String pic;
        private int sex;
        private String mysign;
        private String xingxiang;

        public int getId() {
            return id;
        }

        public String getUsercode() {
            return usercode;
        }

        public String getNick() {
            return nick;
        }

        public String getPic() {
            return pic;
        }

        public int getSex() {
            return sex;
        }

        public String getMysign() {
            return mysign;
        }

        /** Photos, comma-separated urls. */
        public String getXingxiang() {
            return xingxiang;
        }
    }
}
