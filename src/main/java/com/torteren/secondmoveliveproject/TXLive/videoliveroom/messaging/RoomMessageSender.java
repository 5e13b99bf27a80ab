/*
 * Wraps one IM group id. createRoom logs the host in, then creates an AVChatRoom group under that
 * id, or joins it when the id is taken. sendMessage posts UTF-8 JSON to the same group. Every
 * outcome reaches the caller's SendCallback as a code and a string, with 0 meaning success.
 */
package com.torteren.secondmoveliveproject.TXLive.videoliveroom.messaging;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.nio.charset.StandardCharsets;

/** The video room's IM group: creates it for the host and sends the room's messages (JSON) to it. */
public class RoomMessageSender {
    /** IM error codes: the group id is taken; the user is already in the group. */
    private static final int GROUP_ID_USED = 10025;
    private static final int ALREADY_MEMBER = 10013;

    public interface SendCallback {
        void onResult(int code, String desc);
    }

    private final String groupId;

    public RoomMessageSender(String groupId) {
        this.groupId = groupId;
    }

    /** Signs the host in to IM and creates the room's group; a group left standing from before is entered again. */
    public void createRoom(String selfImId, String roomName, SendCallback callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        // The group is created only after login succeeds; a login failure goes straight to the
        // callback through Result.
        im.login(selfImId, "", new Result(callback) {
            @Override
            public void onSuccess() {
                im.createGroup("AVChatRoom", groupId, roomName, new V2TIMValueCallback<String>() {
                    @Override
                    public void onSuccess(String id) {
                        // On success, desc carries the group id the IM returned.
                        callback.onResult(0, id);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (code == GROUP_ID_USED) {
                            // The id is taken, for example by the host's group from an earlier
                            // session, so it is joined instead; Result turns "already a member"
                            // into 0, so a host still in the group also succeeds.
                            im.joinGroup(groupId, "", new Result(callback));
                        } else {
                            callback.onResult(code, desc);
                        }
                    }
                });
            }
        });
    }

    public void sendMessage(String json, SendCallback callback) {
        V2TIMManager.getInstance().sendGroupCustomMessage(json.getBytes(StandardCharsets.UTF_8), groupId, 0,
                new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        // On success, the message id is passed as desc.
                        callback.onResult(0, message.getMsgID());
                    }

                    @Override
                    public void onError(int code, String desc) {
                        callback.onResult(code, desc);
                    }
                });
    }

    private static class Result implements V2TIMCallback {
        private final SendCallback callback;

        Result(SendCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess() {
            callback.onResult(0, "");
        }

        @Override
        public void onError(int code, String desc) {
            // Maps ALREADY_MEMBER to success for every call this class wraps, the login as well as
            // the join; desc is still passed through.
            callback.onResult(code == ALREADY_MEMBER ? 0 : code, desc);
        }
    }
}
