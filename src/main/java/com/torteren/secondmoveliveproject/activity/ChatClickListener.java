/*
 * Click handlers that dismiss the user info popup and open a one-to-one chat with the user shown
 * there. The outer class serves the video room host activity, and the nested Voice class serves
 * the voice room host activity.
 */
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
        // The numeric Tengxuncode becomes the chat id by appending an empty string, and
        // "VideoMaster" is passed as the caller tag; the Voice variant passes "master" instead.
        ChatActivity.startChat(activity, activity.roomUserDataBean.getData().getTengxuncode() + "", activity.roomUserDataBean.getData().getNick(), "VideoMaster");
    }

    static final class Voice implements View.OnClickListener {
        final VoiceRoomMasterActivity activity;

        Voice(VoiceRoomMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            activity.userInfoPopupWindow.dismiss();
            ChatActivity.startChat(activity, activity.userInfoBean.getData().getTengxuncode() + "", activity.userInfoBean.getData().getNick(), "master");
        }
    }
}
