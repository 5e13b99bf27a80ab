/*
 * Click handlers that remove the user shown in the info popup from the room. Each broadcasts a
 * room message of type 7 carrying the target's Tengxuncode, the sender's avatar, id and nickname,
 * and a room code. A user whose getKickOut() is 0 is refused with a toast, and nothing is sent.
 * The outer class sends through the video host's messageSender. The nested Voice class first calls
 * kickSeat on voiceRoom for its seat index, then sends the same message through voiceRoom.
 */
package com.torteren.secondmoveliveproject.activity;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.messaging.RoomMessageSender;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomCallback;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

class KickClickListener implements View.OnClickListener {
    private final VideoLiveRoomMasterActivity activity;

    KickClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the exact value 0 blocks the kick; any other kickOut value goes ahead.
        if (activity.roomUserDataBean.getData().getKickOut() == 0) {
            ToastUtils.showToast("当前用户是大帝等级,不能踢出房间");
            return;
        }
        //踢出群聊
        RoomMessageDataBean.MessageDataBean bean = new RoomMessageDataBean.MessageDataBean();
        bean.setMessage("" + activity.roomUserDataBean.getData().getTengxuncode());//用户id
        bean.setPic("" + activity.userDataBean.pic);//头像
        bean.setUserid("" + activity.userDataBean.userId);//发送者id
        bean.setMessageType(7);//踢出房间
        bean.setName("" + activity.userDataBean.nick);//昵称
        bean.setTXuserId("" + activity.roomTxCode);
        bean.setMaiId("");
        Gson gson = new Gson();
        // The bean is sent in its Gson JSON form, so receivers see MessageDataBean's field names.
        String json = gson.toJson(bean);
        //发送消息
        activity.messageSender.sendMessage(json, new RoomMessageSender.SendCallback() {
            @Override
            public void onResult(int code, String desc) {
                // Only a zero code counts as delivered. The popup is dismissed only in this
                // branch, so it stays open when sending fails.
                if (code == 0) {
                    //消息发送成功
                    activity.userInfoPopup.dismiss();
                    com.blankj.utilcode.util.ToastUtils.showShort(activity.roomUserDataBean.getData().getNick() + "已踢出房间！");
                } else {
                    //发送消息失败
                    Log.e("==发送消息失败==", code + "====" + desc);
                    com.blankj.utilcode.util.ToastUtils.showShort( "踢出人员失败!");
                }
            }
        });
    }

    static final class Voice implements View.OnClickListener {
        final VoiceRoomMasterActivity activity;
        /**
         * Seat index handed to kickSeat before the kick message goes out.
         */
        final int seatIndex;

        Voice(VoiceRoomMasterActivity activity, int seatIndex) {
            this.activity = activity;
            this.seatIndex = seatIndex;
        }

        @Override
        public final void onClick(View view) {
            if (activity.userInfoBean.getData().getKickOut() == 0) {
                ToastUtils.showToast("当前用户是大帝等级,不能踢出房间");
                return;
            }
            // The seat is cleared before the message is sent, and nothing here restores it if
            // sending fails.
            activity.voiceRoom.kickSeat(seatIndex);
            RoomMessageDataBean.MessageDataBean messageDataBean = new RoomMessageDataBean.MessageDataBean();
            messageDataBean.setMessage(activity.userInfoBean.getData().getTengxuncode() + "");
            messageDataBean.setPic(activity.userDataBean.pic + "");
            messageDataBean.setUserid(activity.userDataBean.userId + "");
            messageDataBean.setMessageType(7);
            messageDataBean.setName(activity.userDataBean.nick + "");
            // Unlike the video variant, the room code field here carries the voice host's
            // currentUserId rather than roomTxCode.
            messageDataBean.setTXuserId(activity.currentUserId + "");
            messageDataBean.setMaiId("");
            activity.voiceRoom.sendRoomMessage(new Gson().toJson(messageDataBean), new VoiceRoomCallback.ResultCallback() {
                @Override
                public final void onCallback(int code, String msg) {
                    if (code == 0) {
                        activity.userInfoPopupWindow.dismiss();
                        com.blankj.utilcode.util.ToastUtils.showShort(activity.userInfoBean.getData().getNick() + "已踢出房间！");
                        return;
                    }
                    Log.e("==发送消息失败==", code + "====" + msg);
                    com.blankj.utilcode.util.ToastUtils.showShort("踢出人员失败!");
                }
            });
        }
    }
}
