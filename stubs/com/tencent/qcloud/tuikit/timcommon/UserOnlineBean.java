// Replaces the IM UI kit's UserOnlineBean: the online-status response as Gson reads it ({code, msg, data: [{onlinestatus, region}]}).
package com.tencent.qcloud.tuikit.timcommon;

import java.util.List;

public class UserOnlineBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int onlinestatus;
        private String region;

        /** 2 = offline. */
        public int getOnlinestatus() {
            return onlinestatus;
        }

        public String getRegion() {
            return region;
        }
    }
}
