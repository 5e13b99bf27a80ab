// Replaces the Tencent IM SDK's V2TIMMessage (in-process IM stand-in): a sent message as its send callback returns it.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    String msgID;

    public String getMsgID() {
        return msgID;
    }
}
