// Replaces the Tencent IM SDK's V2TIMUserInfo (in-process IM stand-in): the public part of a user's profile.
package com.tencent.imsdk.v2;

public class V2TIMUserInfo {
    String userID;
    String nickName;
    String faceUrl;

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
