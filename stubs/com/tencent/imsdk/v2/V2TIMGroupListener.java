// Replaces the Tencent IM SDK's V2TIMGroupListener (in-process IM stand-in): group membership and attribute events.
package com.tencent.imsdk.v2;

import java.util.List;
import java.util.Map;

public abstract class V2TIMGroupListener {
    public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
    }

    public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
    }

    public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
    }

    /** Carries all of the group's attributes after the change. */
    public void onGroupAttributeChanged(String groupID, Map<String, String> groupAttributeMap) {
    }
}
