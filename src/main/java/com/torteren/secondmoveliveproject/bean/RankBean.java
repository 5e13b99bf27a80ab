/*
 * Holds a rank list answer: data keeps the rows in the order they were parsed. Each row carries a
 * user's id, picture, nick, VIP flag, two running totals and a voice clip url.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/** A rank list in display order, as APP_RankList answers it. */
public class RankBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int userId;
        private String pic;
        private String nick;
        /**
         * This is a String, not a boolean, so callers compare its text instead of testing it as
         * true or false.
         */
        private String isVip;
        /**
         * Both totals are long rather than int, so a total above 2,147,483,647 still fits without
         * wrapping negative.
         */
        private long totalMeiLi;
        private long totalMoney;
        /** The user's voice clip, or empty. */
        private String voiceUrl;

        public int getUserId() {
            return userId;
        }

        public String getPic() {
            return pic;
        }

        public String getNick() {
            return nick;
        }

        public String getIsVip() {
            return isVip;
        }

        public long getTotalMeiLi() {
            return totalMeiLi;
        }

        public long getTotalMoney() {
            return totalMoney;
        }

        public String getVoiceUrl() {
            return voiceUrl;
        }
    }
}
