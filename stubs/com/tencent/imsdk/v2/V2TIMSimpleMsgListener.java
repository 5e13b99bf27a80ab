// Replaces the Tencent IM SDK's V2TIMSimpleMsgListener (in-process IM stand-in): receives group custom messages.
package com.tencent.imsdk.v2;

public abstract class V2TIMSimpleMsgListener {
    public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
    }
}
