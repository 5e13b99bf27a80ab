// Replaces the Tencent IM SDK's V2TIMUserFullInfo (in-process IM stand-in): a profile to read or to set with setSelfInfo.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo extends V2TIMUserInfo {
    String selfSignature;
    /** Null while not set, so setSelfInfo changes only the fields that were set. */
    Integer level;

    public String getNickname() {
        return nickName;
    }

    public void setNickname(String nickname) {
        this.nickName = nickname;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getSelfSignature() {
        return selfSignature;
    }

    public void setSelfSignature(String selfSignature) {
        this.selfSignature = selfSignature;
    }

    public int getLevel() {
        return level == null ? 0 : level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
