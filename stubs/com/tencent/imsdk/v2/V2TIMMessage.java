// Replaces the Tencent IM SDK's V2TIMMessage (in-process IM stand-in): a sent message as its send callback returns it.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    String msgID;
    String sender;
    String groupID;
    String userID;

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    /** The group a group message went to, else null. */
    public String getGroupID() {
        return groupID;
    }

    /** The receiver of a one-to-one message, else null. */
    public String getUserID() {
        return userID;
    }
}
