/*
 * Wraps one server answer as code, msg and a DataBean of profile fields, with nested types for the
 * auth list, the VIP map and the voice signature. Callers read through getters. setData is the
 * only setter on the outer class, and DataBean's public fields isdisturb, video and societyShortId
 * are written directly.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/** The signed-in user's profile, as APP_getMessage answers it. */
public class MinePersonalBean {
    /**
     * Nothing here checks code, so a caller must check it before trusting data.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Null when the answer has no data object.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole DataBean, so anyone holding the old one keeps its stale values.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Also used as a row item by the circle UserAdapter, which reads only nick and pic.
     */
    public static class DataBean {
        /** 1 off, 2 on; 0 unknown. */
        public int isdisturb;
        /**
         * Like isdisturb, video and societyShortId are public fields with no getter, so code reads
         * and writes them directly.
         */
        public String video;
        public String societyShortId;
        /**
         * isReal through issendimg are ints, so a key missing from the answer reads as 0 rather
         * than null; treat 0 as possibly unset.
         */
        private int isReal;
        private int status;
        private int sex;
        private int states;
        private int id;
        private int isguizu;
        private int nobleid;
        private int issendimg;
        /**
         * Every field from here to minimgmoney is a String, including ones that look numeric such
         * as charmvalue, diamonds, jinbi, fansnum and fansnumall. Arithmetic on them needs a parse
         * that copes with null and non-numeric text.
         */
        private String charmvalue;
        /**
         * This code is separate from the outer int code: it is a String inside the profile.
         */
        private String code;
        private String createtime;
        private String diamonds;
        private String dongtai;
        private String dongtaiall;
        private String endonlinetime;
        private String fansnumall;
        private String giftfunction;
        private String guanzhu;
        private String invitationcode;
        private String jinbi;
        private String loginname;
        private String messagealert;
        private String mi;
        private String nearfunction;
        /**
         * A String here, unlike the group member list's onlinestatus that is compared with 1, so
         * compare it as text, for example "1".equals(value).
         */
        private String onlinestatus;
        private String pic;
        private String shipinstate;
        private String shipinzb;
        private String teenagers;
        private String usercode;
        private String yinpinzb;
        private String address;
        /**
         * Kept as the raw String the answer gives; nothing here splits or parses it.
         */
        private String xingxiang;
        private String birthday;
        private String mysign;
        private String nick;
        private String tengxuncode;
        private String fansnum;
        /**
         * lat and lon are Strings, so parse them before any distance math and expect null when the
         * answer omits them.
         */
        private String lat;
        private String lon;
        private String biaoqianname;
        private String nianshouru;
        private String shengao;
        private String zhiyename;
        private String tizhong;
        private String medal;
        private String guizutime;
        private String headWear;
        private String roomcollectnum;
        private String iswanshan;
        private String minimgmoney;
        /**
         * Null when the answer omits it. The getter returns this same list object, so changes made
         * through it alter the bean.
         */
        private List<UserAuthDtoListBean> userAuthDtoList;
        /**
         * Null when the answer omits vipMap, so getVipMap().getIsVip() needs a null check first.
         */
        private VipMapBean vipMap;
        /**
         * Null when absent; when present, it holds a voiceUrl together with a length in seconds.
         */
        private SignatureDtoBean signatureDto;

        /**
         * Getters return the fields as stored, with no conversion and no default in place of null.
         */
        public int getIsReal() {
            return isReal;
        }

        public int getStatus() {
            return status;
        }

        public int getSex() {
            return sex;
        }

        public int getStates() {
            return states;
        }

        public int getId() {
            return id;
        }

        public int getIsguizu() {
            return isguizu;
        }

        public int getNobleid() {
            return nobleid;
        }

        public int getIssendimg() {
            return issendimg;
        }

        public String getCharmvalue() {
            return charmvalue;
        }

        public String getCode() {
            return code;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getDiamonds() {
            return diamonds;
        }

        public String getDongtai() {
            return dongtai;
        }

        public String getDongtaiall() {
            return dongtaiall;
        }

        public String getEndonlinetime() {
            return endonlinetime;
        }

        public String getFansnumall() {
            return fansnumall;
        }

        public String getGiftfunction() {
            return giftfunction;
        }

        public String getGuanzhu() {
            return guanzhu;
        }

        public String getInvitationcode() {
            return invitationcode;
        }

        public String getJinbi() {
            return jinbi;
        }

        public String getLoginname() {
            return loginname;
        }

        public String getMessagealert() {
            return messagealert;
        }

        public String getMi() {
            return mi;
        }

        public String getNearfunction() {
            return nearfunction;
        }

        public String getOnlinestatus() {
            return onlinestatus;
        }

        public String getPic() {
            return pic;
        }

        public String getShipinstate() {
            return shipinstate;
        }

        public String getShipinzb() {
            return shipinzb;
        }

        public String getTeenagers() {
            return teenagers;
        }

        public String getUsercode() {
            return usercode;
        }

        public String getYinpinzb() {
            return yinpinzb;
        }

        public String getAddress() {
            return address;
        }

        public String getXingxiang() {
            return xingxiang;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getMysign() {
            return mysign;
        }

        public String getNick() {
            return nick;
        }

        public String getTengxuncode() {
            return tengxuncode;
        }

        public String getFansnum() {
            return fansnum;
        }

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public String getBiaoqianname() {
            return biaoqianname;
        }

        public String getNianshouru() {
            return nianshouru;
        }

        public String getShengao() {
            return shengao;
        }

        public String getZhiyename() {
            return zhiyename;
        }

        public String getTizhong() {
            return tizhong;
        }

        public String getMedal() {
            return medal;
        }

        public String getGuizutime() {
            return guizutime;
        }

        public String getHeadWear() {
            return headWear;
        }

        public String getRoomcollectnum() {
            return roomcollectnum;
        }

        public String getIswanshan() {
            return iswanshan;
        }

        public String getMinimgmoney() {
            return minimgmoney;
        }

        public List<UserAuthDtoListBean> getUserAuthDtoList() {
            return userAuthDtoList;
        }

        public VipMapBean getVipMap() {
            return vipMap;
        }

        public SignatureDtoBean getSignatureDto() {
            return signatureDto;
        }

        public static class UserAuthDtoListBean {
            /**
             * Each entry pairs an auth name with its status; a missing status reads as 0, which is
             * neither pending nor approved.
             */
            private String authNameEn;
            /** 1 pending, 2 approved. */
            private int status;

            public String getAuthNameEn() {
                return authNameEn;
            }

            public int getStatus() {
                return status;
            }
        }

        public static class VipMapBean {
            /**
             * A String rather than a boolean, so compare its text instead of testing it as a flag.
             */
            private String isVip;

            public String getIsVip() {
                return isVip;
            }
        }

        public static class SignatureDtoBean {
            private String voiceUrl;
            /**
             * An int, so it reads as 0 when the answer omits it.
             */
            private int seconds;

            public String getVoiceUrl() {
                return voiceUrl;
            }

            public int getSeconds() {
                return seconds;
            }
        }
    }
}
