package com.torteren.secondmoveliveproject.activity;

import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.i;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomCallback;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

/**
 * Toggles a user's mute by broadcasting a room message of type 15. Local state changes only after
 * the send succeeds.
 */
final class MuteClickListener implements View.OnClickListener {
    final VoiceRoomMasterActivity activity;

    MuteClickListener(VoiceRoomMasterActivity voiceRoomMasterActivity) {
        this.activity = voiceRoomMasterActivity;
    }

    @Override
    public final void onClick(View view) {
        RoomMessageDataBean.MessageDataBean messageDataBean = new RoomMessageDataBean.MessageDataBean();
        // The message text carries the target user's id, while the sender fields describe the
        // current user.
        messageDataBean.setMessage(activity.userInfoBean.getData().getId() + "");
        messageDataBean.setPic(activity.userDataBean.pic + "");
        messageDataBean.setUserid(activity.userDataBean.userId + "");
        messageDataBean.setMessageType(15);
        messageDataBean.setName(activity.userDataBean.nick + "");
        messageDataBean.setTXuserId(activity.currentUserId + "");
        // maiId carries the new state, so 1 becomes 2 and 2 becomes 1. Any other value leaves
        // maiId unset.
        if (activity.userInfoBean.getData().getIsjinyan() == 1) {
            messageDataBean.setMaiId("2");
        } else if (activity.userInfoBean.getData().getIsjinyan() == 2) {
            messageDataBean.setMaiId("1");
        }
        activity.voiceRoom.sendRoomMessage(new Gson().toJson(messageDataBean), new VoiceRoomCallback.ResultCallback() {
            @Override
            public final void onCallback(int code, String msg) {
                if (code == 0) {
                    // The state is read again here and mapped the same way as above.
                    if (activity.userInfoBean.getData().getIsjinyan() == 1) {
                        activity.updateMuteState(2);
                    } else if (activity.userInfoBean.getData().getIsjinyan() == 2) {
                        activity.updateMuteState(1);
                    }
                    // The popup closes only on success, so a failed mute can be tried again from
                    // it.
                    activity.userInfoPopupWindow.dismiss();
                    return;
                }
                Log.e("==发送消息失败==", code + "====" + msg);
                i.u("禁言失败!");
            }
        });
    }
}
