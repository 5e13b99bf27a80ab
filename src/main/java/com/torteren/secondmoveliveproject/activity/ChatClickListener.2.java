package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;

final class ChatClickListener implements View.OnClickListener {
    final VoiceRoomMasterActivity activity;

    ChatClickListener(VoiceRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The popup closes before the chat opens. The peer is addressed by tengxuncode, not by app
        // user id.
        activity.userInfoPopupWindow.dismiss();
        ChatActivity.startChat(activity, activity.userInfoBean.getData().getTengxuncode() + "", activity.userInfoBean.getData().getNick(), "master");
    }
}
