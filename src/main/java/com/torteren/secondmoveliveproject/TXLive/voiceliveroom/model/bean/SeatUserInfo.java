package com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.bean;

/** A seated user's IM profile; userDefined is the profile's signature. */
public class SeatUserInfo {
    public String userId;
    public String userName;
    public String avatarURL;
    public String userDefined;
}
