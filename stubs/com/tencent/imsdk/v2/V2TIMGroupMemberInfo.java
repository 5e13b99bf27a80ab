// Replaces the Tencent IM SDK's V2TIMGroupMemberInfo (in-process IM stand-in): a group member as events name it.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo extends V2TIMUserInfo {
}
