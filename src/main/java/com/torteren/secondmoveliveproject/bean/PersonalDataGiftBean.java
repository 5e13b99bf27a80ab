/*
 * Holds one user's profile answer. The single data object carries a list of gift rows plus the
 * profile text fields and an age, and each GiftListBean row pairs a picture with a count. Only
 * getters exist, so the values come from the JSON parser, and a key missing from the answer leaves
 * its field null, or 0 for the ints.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/** A user's gift wall with the profile fields of the data tab, as APP_getTgiftQiang answers it. */
public class PersonalDataGiftBean {
    /**
     * This is a single object, not a list, and it is null when the answer has no data key.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * This stays null rather than empty when the answer lacks giftList, so callers check it
         * before counting or looping.
         */
        private List<GiftListBean> giftList;
        private String biaoqian;
        private int age;
        private String xueli;
        private String address;
        private String nianshouru;
        private String xingzuo;
        private String shengao;
        private String zhiye;
        private String accountNumber;

        public List<GiftListBean> getGiftList() {
            return giftList;
        }

        public String getBiaoqian() {
            return biaoqian;
        }

        public int getAge() {
            return age;
        }

        public String getXueli() {
            return xueli;
        }

        public String getAddress() {
            return address;
        }

        public String getNianshouru() {
            return nianshouru;
        }

        public String getXingzuo() {
            return xingzuo;
        }

        public String getShengao() {
            return shengao;
        }

        public String getZhiye() {
            return zhiye;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        /**
         * Each row is one picture with its count. Nothing here totals, merges or sorts the rows,
         * so a picture that appears twice gives two rows.
         */
        public static class GiftListBean {
            private String picture;
            /**
             * This reads 0 when the row omits giftnum.
             */
            private int giftnum;

            public String getPicture() {
                return picture;
            }

            public int getGiftnum() {
                return giftnum;
            }
        }
    }
}
