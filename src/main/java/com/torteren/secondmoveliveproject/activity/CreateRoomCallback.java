/*
 * Receives the result of room creation for the video room host activity. Success marks the room
 * created and hands off to onRoomCreated; failure exits the room and shows the code and
 * description in a toast.
 */
package com.torteren.secondmoveliveproject.activity;

import com.blankj.utilcode.util.ToastUtils;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.messaging.RoomMessageSender;

/**
 * 创建房间的回调
 */
class CreateRoomCallback implements RoomMessageSender.SendCallback {
    private final VideoLiveRoomMasterActivity activity;

    CreateRoomCallback(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String desc) {
        // roomCreated is set before onRoomCreated runs; any nonzero code exits the room instead
        // and tells why.
        if (code == 0) {
            activity.roomCreated = true;
            activity.onRoomCreated();
        } else {
            activity.exitRoom();
            String errorInfo = String.format("创建直播间错误, code=%s,error=%s", code, desc);
            ToastUtils.showShort(errorInfo);
        }
        // Cleared after either branch, so the in-progress flag ends whatever the result code was.
        activity.creatingRoom = false;
    }
}
