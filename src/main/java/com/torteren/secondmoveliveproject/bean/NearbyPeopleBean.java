/*
 * Holds a parsed page of nearby users, where data is the list of rows and each DataBean row
 * carries an id, icon, nick, age and three text profile fields. The class has no setters, so each
 * field keeps whatever the JSON parser put there, or its Java default when the key is missing.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/** A page of nearby users, as APP_NEARBY_PEOPLE answers it. */
public class NearbyPeopleBean {
    /**
     * This has no initializer, so it stays null rather than an empty list when the parsed answer
     * has no data key; callers that loop over it need a null check first.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int userid;
        private String usericon;
        private String usernick;
        private int age;
        private String tizhong;
        private String shengao;
        private String xingxiang;

        public int getUserid() {
            return userid;
        }

        public String getUsericon() {
            return usericon;
        }

        public String getUsernick() {
            return usernick;
        }

        public int getAge() {
            return age;
        }

        public String getTizhong() {
            return tizhong;
        }

        public String getShengao() {
            return shengao;
        }

        /** Photos, comma-separated urls. */
        public String getXingxiang() {
            return xingxiang;
        }
    }
}
