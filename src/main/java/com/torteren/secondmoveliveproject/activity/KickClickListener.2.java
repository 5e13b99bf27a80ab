package com.torteren.secondmoveliveproject.activity;

import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.i;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomCallback;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

/**
 * Removes the user at seatIndex from the seat and announces it with a room message of type 7.
 */
final class KickClickListener implements View.OnClickListener {
    final VoiceRoomMasterActivity activity;
    final int seatIndex;

    KickClickListener(VoiceRoomMasterActivity voiceRoomMasterActivity, int i) {
        this.activity = voiceRoomMasterActivity;
        this.seatIndex = i;
    }

    @Override
    public final void onClick(View view) {
        // A user with kickOut 0 cannot be kicked. Nothing is called or sent.
        if (activity.userInfoBean.getData().getKickOut() == 0) {
            ToastUtils.showToast("当前用户是大帝等级,不能踢出房间");
            return;
        }
        // kickSeat runs before the message and is not undone if the message fails.
        activity.voiceRoom.kickSeat(seatIndex);
        RoomMessageDataBean.MessageDataBean messageDataBean = new RoomMessageDataBean.MessageDataBean();
        // The message text carries the target's tengxuncode, while the sender fields describe the
        // current user.
        messageDataBean.setMessage(activity.userInfoBean.getData().getTengxuncode() + "");
        messageDataBean.setPic(activity.userDataBean.pic + "");
        messageDataBean.setUserid(activity.userDataBean.userId + "");
        messageDataBean.setMessageType(7);
        messageDataBean.setName(activity.userDataBean.nick + "");
        messageDataBean.setTXuserId(activity.currentUserId + "");
        messageDataBean.setMaiId("");
        activity.voiceRoom.sendRoomMessage(new Gson().toJson(messageDataBean), new VoiceRoomCallback.ResultCallback() {
            @Override
            public final void onCallback(int code, String msg) {
                // The popup closes and the notice shows only when the message is sent.
                if (code == 0) {
                    activity.userInfoPopupWindow.dismiss();
                    i.u(activity.userInfoBean.getData().getNick() + "已踢出房间！");
                    return;
                }
                Log.e("==发送消息失败==", code + "====" + msg);
                i.u("踢出人员失败!");
            }
        });
    }
}
