// Replaces the Tencent IM SDK's V2TIMGroupManager (in-process IM stand-in): group attributes, for members only.
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Each change goes to the group listeners of every member, the writer included, with all attributes. */
public class V2TIMGroupManager {
    private final V2TIMManager im;

    V2TIMGroupManager(V2TIMManager im) {
        this.im = im;
    }

    /** Replaces all of the group's attributes. */
    public void initGroupAttributes(String groupID, HashMap<String, String> attributes, V2TIMCallback callback) {
        write(groupID, attributes, true, callback);
    }

    /** Adds or overwrites the given keys, keeping the others. */
    public void setGroupAttributes(String groupID, HashMap<String, String> attributes, V2TIMCallback callback) {
        write(groupID, attributes, false, callback);
    }

    /** The given keys' values (all attributes when keys is null or empty). */
    public void getGroupAttributes(String groupID, List<String> keys, V2TIMValueCallback<Map<String, String>> callback) {
        synchronized (im) {
            int error = im.check(groupID);
            if (error != 0) {
                V2TIMManager.fail(callback, error);
                return;
            }
            Map<String, String> all = im.groups.get(groupID).attributes;
            Map<String, String> result = new HashMap<>();
            if (keys == null || keys.isEmpty()) {
                result.putAll(all);
            } else {
                for (String key : keys) {
                    if (all.containsKey(key)) {
                        result.put(key, all.get(key));
                    }
                }
            }
            V2TIMManager.ok(callback, result);
        }
    }

    private void write(String groupID, Map<String, String> attributes, boolean replace, V2TIMCallback callback) {
        synchronized (im) {
            int error = im.check(groupID);
            if (error != 0) {
                V2TIMManager.fail(callback, error);
                return;
            }
            Map<String, String> all = im.groups.get(groupID).attributes;
            if (replace) {
                all.clear();
            }
            all.putAll(attributes);
            Map<String, String> snapshot = new HashMap<>(all);
            for (V2TIMGroupListener l : im.groupListeners(groupID, null)) {
                V2TIMManager.post(() -> l.onGroupAttributeChanged(groupID, snapshot));
            }
            V2TIMManager.ok(callback);
        }
    }
}
