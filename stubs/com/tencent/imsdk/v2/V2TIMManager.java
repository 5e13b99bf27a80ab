// Replaces the Tencent IM SDK's V2TIMManager with an in-process IM: users and profiles, login, groups, messages.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One IM for the whole process. Every call acts as the user logged in last. A listener belongs to
 * the user logged in when it was added (or, if none was, to whoever is logged in when an event comes),
 * so a host and an audience member in one process each get the other's messages. All callbacks and
 * listener calls run on the main thread.
 */
public class V2TIMManager {
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_MEMBER = 10007;
    static final int ERR_NO_GROUP = 10010;
    static final int ERR_ALREADY_MEMBER = 10013;
    static final int ERR_GROUP_ID_USED = 10025;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager(INSTANCE);

    static final class Group {
        final Set<String> members = new LinkedHashSet<>();
        final Map<String, String> attributes = new HashMap<>();
    }

    private final Map<String, V2TIMUserFullInfo> users = new HashMap<>();
    final Map<String, Group> groups = new HashMap<>();
    private final Map<V2TIMSimpleMsgListener, String> msgListeners = new LinkedHashMap<>();
    private final Map<V2TIMGroupListener, String> groupListeners = new LinkedHashMap<>();
    private String loginUser;
    private int lastId;

    /** Seeds the IM's state from im-seed.json beside this class: "users" (profiles), "groups" (members, attributes). */
    private V2TIMManager() {
        java.io.InputStream in = V2TIMManager.class.getResourceAsStream("im-seed.json");
        if (in == null) {
            return;
        }
        com.google.gson.JsonObject seed = com.google.gson.JsonParser.parseReader(
                new java.io.InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        for (com.google.gson.JsonElement u : seed.getAsJsonArray("users")) {
            V2TIMUserFullInfo user = new com.google.gson.Gson().fromJson(u, V2TIMUserFullInfo.class);
            users.put(user.userID, user);
        }
        for (com.google.gson.JsonElement g : seed.getAsJsonArray("groups")) {
            Group group = new Group();
            g.getAsJsonObject().getAsJsonArray("members").forEach(m -> group.members.add(m.getAsString()));
            g.getAsJsonObject().getAsJsonObject("attributes").entrySet().forEach(a -> group.attributes.put(a.getKey(), a.getValue().toString()));
            groups.put(g.getAsJsonObject().get("groupID").getAsString(), group);
        }
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    /** Any non-empty userID signs in; the signature is not checked here. */
    public synchronized void login(String userID, String userSig, V2TIMCallback callback) {
        if (TextUtils.isEmpty(userID)) {
            fail(callback, ERR_INVALID_PARAMETERS);
            return;
        }
        loginUser = userID;
        if (!users.containsKey(userID)) {
            V2TIMUserFullInfo info = new V2TIMUserFullInfo();
            info.userID = userID;
            users.put(userID, info);
        }
        ok(callback);
    }

    public synchronized void logout(V2TIMCallback callback) {
        loginUser = null;
        ok(callback);
    }

    /** Sets the fields of the signed-in user's profile that were set on the given one. */
    public synchronized void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        int error = check(null);
        if (error != 0) {
            fail(callback, error);
            return;
        }
        V2TIMUserFullInfo self = users.get(loginUser);
        if (info.nickName != null) {
            self.nickName = info.nickName;
        }
        if (info.faceUrl != null) {
            self.faceUrl = info.faceUrl;
        }
        if (info.selfSignature != null) {
            self.selfSignature = info.selfSignature;
        }
        if (info.level != null) {
            self.level = info.level;
        }
        ok(callback);
    }

    /** Profiles of the given users, in order; ids of users never signed in here are left out. */
    public synchronized void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        int error = check(null);
        if (error != 0) {
            fail(callback, error);
            return;
        }
        List<V2TIMUserFullInfo> result = new ArrayList<>();
        for (String id : userIDList) {
            V2TIMUserFullInfo user = users.get(id);
            if (user == null) {
                continue;
            }
            V2TIMUserFullInfo copy = new V2TIMUserFullInfo();
            copy.userID = user.userID;
            copy.nickName = user.nickName;
            copy.faceUrl = user.faceUrl;
            copy.selfSignature = user.selfSignature;
            copy.level = user.level;
            result.add(copy);
        }
        ok(callback, result);
    }

    /** Creates a group with the signed-in user as its first member; an empty groupID gets a new one. */
    public synchronized void createGroup(String groupType, String groupID, String groupName, V2TIMValueCallback<String> callback) {
        // groupType and groupName are ignored here, so every group behaves the same; the SDK
        // creates a group of the given type under the given name.
        int error = check(null);
        if (error == 0 && groupID != null && groups.containsKey(groupID)) {
            error = ERR_GROUP_ID_USED;
        }
        if (error != 0) {
            fail(callback, error);
            return;
        }
        // An id made here is the prefix plus a counter, such as group_1. In the SDK, the server
        // assigns the id of a group created without one.
        String id = TextUtils.isEmpty(groupID) ? newId("group_") : groupID;
        Group group = new Group();
        group.members.add(loginUser);
        groups.put(id, group);
        ok(callback, id);
    }

    /**
     * The message is ignored, and any non-member gets in at once; in the SDK the message goes with
     * the join request, and whether the join needs approval depends on the group.
     */
    public synchronized void joinGroup(String groupID, String message, V2TIMCallback callback) {
        int error = check(groupID);
        if (error == 0) {
            error = ERR_ALREADY_MEMBER;
        }
        if (error != ERR_NOT_MEMBER) {
            fail(callback, error);
            return;
        }
        String user = loginUser;
        groups.get(groupID).members.add(user);
        List<V2TIMGroupMemberInfo> entered = Collections.singletonList(member(user));
        for (V2TIMGroupListener l : groupListeners(groupID, user)) {
            post(() -> l.onMemberEnter(groupID, entered));
        }
        ok(callback);
    }

    public synchronized void quitGroup(String groupID, V2TIMCallback callback) {
        int error = check(groupID);
        if (error != 0) {
            fail(callback, error);
            return;
        }
        String user = loginUser;
        groups.get(groupID).members.remove(user);
        V2TIMGroupMemberInfo left = member(user);
        for (V2TIMGroupListener l : groupListeners(groupID, user)) {
            post(() -> l.onMemberLeave(groupID, left));
        }
        ok(callback);
    }

    /**
     * Any member may dismiss the group here, whereas the SDK refuses a member who is not the
     * group's owner.
     */
    public synchronized void dismissGroup(String groupID, V2TIMCallback callback) {
        int error = check(groupID);
        if (error != 0) {
            fail(callback, error);
            return;
        }
        String user = loginUser;
        List<V2TIMGroupListener> targets = groupListeners(groupID, user);
        groups.remove(groupID);
        V2TIMGroupMemberInfo operator = member(user);
        for (V2TIMGroupListener l : targets) {
            post(() -> l.onGroupDismissed(groupID, operator));
        }
        ok(callback);
    }

    public synchronized void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        msgListeners.put(listener, loginUser);
    }

    public synchronized void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        msgListeners.remove(listener);
    }

    public synchronized void addGroupListener(V2TIMGroupListener listener) {
        groupListeners.put(listener, loginUser);
    }

    public synchronized void removeGroupListener(V2TIMGroupListener listener) {
        groupListeners.remove(listener);
    }

    /** Members of the group other than the sender get it; the priority changes nothing here. */
    public synchronized void sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        int error = check(groupID);
        if (error != 0) {
            fail(callback, error);
            return;
        }
        V2TIMMessage message = new V2TIMMessage();
        message.msgID = newId("msg_");
        V2TIMGroupMemberInfo sender = member(loginUser);
        for (Map.Entry<V2TIMSimpleMsgListener, String> e : msgListeners.entrySet()) {
            String owner = e.getValue() != null ? e.getValue() : loginUser;
            V2TIMSimpleMsgListener l = e.getKey();
            if (groupID != null && !loginUser.equals(owner) && groups.get(groupID).members.contains(owner)) {
                post(() -> l.onRecvGroupCustomMessage(message.msgID, groupID, sender, customData));
            }
        }
        ok(callback, message);
    }

    /** 0 when signed in and, for a groupID, a member of that group; else the error code. */
    synchronized int check(String groupID) {
        if (loginUser == null) {
            return ERR_NOT_LOGGED_IN;
        }
        if (groupID == null) {
            return 0;
        }
        Group group = groups.get(groupID);
        if (group == null) {
            return ERR_NO_GROUP;
        }
        return group.members.contains(loginUser) ? 0 : ERR_NOT_MEMBER;
    }

    /** Listeners of the group's members other than {@code except}. */
    synchronized List<V2TIMGroupListener> groupListeners(String groupID, String except) {
        List<V2TIMGroupListener> result = new ArrayList<>();
        Group group = groups.get(groupID);
        for (Map.Entry<V2TIMGroupListener, String> e : groupListeners.entrySet()) {
            String owner = e.getValue() != null ? e.getValue() : loginUser;
            if (group != null && group.members.contains(owner) && !owner.equals(except)) {
                result.add(e.getKey());
            }
        }
        return result;
    }

    private V2TIMGroupMemberInfo member(String userID) {
        V2TIMGroupMemberInfo info = new V2TIMGroupMemberInfo();
        V2TIMUserFullInfo user = users.get(userID);
        info.userID = userID;
        if (user != null) {
            info.nickName = user.nickName;
            info.faceUrl = user.faceUrl;
        }
        return info;
    }

    private String newId(String prefix) {
        String id = prefix + (++lastId);
        while (groups.containsKey(id)) {
            id = prefix + (++lastId);
        }
        return id;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void ok(V2TIMCallback callback) {
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    static <T> void ok(V2TIMValueCallback<T> callback, T value) {
        if (callback != null) {
            post(() -> callback.onSuccess(value));
        }
    }

    static void fail(V2TIMCallback callback, int code) {
        if (callback != null) {
            post(() -> callback.onError(code, describe(code)));
        }
    }

    static void fail(V2TIMValueCallback<?> callback, int code) {
        if (callback != null) {
            post(() -> callback.onError(code, describe(code)));
        }
    }

    private static String describe(int code) {
        switch (code) {
            case ERR_NOT_LOGGED_IN: return "not logged in";
            case ERR_INVALID_PARAMETERS: return "invalid parameters";
            case ERR_NOT_MEMBER: return "not a group member";
            case ERR_NO_GROUP: return "group not found";
            case ERR_ALREADY_MEMBER: return "already a group member";
            default: return "group id already used";
        }
    }
}
