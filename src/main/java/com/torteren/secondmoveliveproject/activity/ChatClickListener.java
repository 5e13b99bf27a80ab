package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;

class ChatClickListener implements View.OnClickListener {
    private final VideoLiveRoomMasterActivity activity;

    ChatClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.userInfoPopup.dismiss();
        // Opens chat with the tengxuncode, made a string, and the nickname of the user in
        // roomUserDataBean.
        ChatActivity.startChat(activity, activity.roomUserDataBean.getData().getTengxuncode() + "", activity.roomUserDataBean.getData().getNick(), "VideoMaster");
    }
}
