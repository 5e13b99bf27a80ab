/*
 * Plain field holder for the signed-in user's profile; UserDataBeanDao stores the whole object as
 * one Gson JSON string, so fields can be added here without changing the table, and only userId is
 * read out separately, as the row key.
 */
package com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean;

/** The signed-in user as the device stores it (table USER_DATA_BEAN, one row per user). */
public class UserDataBean {
    public int states, isReal, status, userId, isguizu, nobleid, issendimg;
    public String charmvalue, diamonds, dongtai, dongtaiall, fansnumall, guanzhu, jinbi, mi, usercode, giftfunction;
    public String messagealert, nearfunction, onlinestatus, shipinstate, shipinzb, teenagers, yinpinzb, endonlinetime, invitationcode, loginname;
    public String pic, sex, medal, headWear, isVip, minimgmoney, code, createtime, address, xingxiang;
    public String birthday, mysign, nick, tengxuncode, fansnum, lat, lon, biaoqianname, nianshouru, shengao;
    public String zhiyename, tizhong, guizutime, roomcollectnum, iswanshan, token;
}
