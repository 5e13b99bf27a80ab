/*
 * Click handlers that toggle chat muting for the user shown in the info popup. Each broadcasts a
 * room message of type 15 carrying the target's id, the sender's avatar, id and nickname, and a
 * room code. The requested new state travels in the maiId field and is the opposite of the
 * target's current getIsjinyan() value. The host's updateMuteState applies the flipped state and
 * the popup closes only after the send reports code 0; a failed send is logged and shown as a
 * toast. The outer class uses the video host's messageSender, and the nested Voice class uses the
 * voice host's voiceRoom.
 */
package com.torteren.secondmoveliveproject.activity;

import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.messaging.RoomMessageSender;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomCallback;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

class MuteClickListener implements View.OnClickListener {
    private final VideoLiveRoomMasterActivity activity;

    MuteClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //禁言
        RoomMessageDataBean.MessageDataBean bean = new RoomMessageDataBean.MessageDataBean();
        // Mute identifies the target by its numeric user id, whereas kick sends the Tengxuncode.
        bean.setMessage("" + activity.roomUserDataBean.getData().getId());//用户id
        bean.setPic("" + activity.userDataBean.pic);//头像
        bean.setUserid("" + activity.userDataBean.userId);//发送者id
        bean.setMessageType(15);//禁言
        bean.setName("" + activity.userDataBean.nick);//昵称
        bean.setTXuserId("" + activity.roomTxCode);
        //切换禁言状态
        if (activity.roomUserDataBean.getData().getIsjinyan() == 1) {
            bean.setMaiId("2");
        } else if (activity.roomUserDataBean.getData().getIsjinyan() == 2) {
            bean.setMaiId("1");
        }
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        //发送消息
        activity.messageSender.sendMessage(json, new RoomMessageSender.SendCallback() {
            @Override
            public void onResult(int code, String desc) {
                if (code == 0) {
                    //消息发送成功
                    if (activity.roomUserDataBean.getData().getIsjinyan() == 1) {
                        activity.updateMuteState(2);
                    } else if (activity.roomUserDataBean.getData().getIsjinyan() == 2) {
                        activity.updateMuteState(1);
                    }
                    activity.userInfoPopup.dismiss();
                } else {
                    //发送消息失败
                    Log.e("==发送消息失败==", code + "====" + desc);
                    ToastUtils.showShort( "禁言失败!");
                }
            }
        });
    }

    static final class Voice implements View.OnClickListener {
        final VoiceRoomMasterActivity activity;

        Voice(VoiceRoomMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            RoomMessageDataBean.MessageDataBean messageDataBean = new RoomMessageDataBean.MessageDataBean();
            messageDataBean.setMessage(activity.userInfoBean.getData().getId() + "");
            messageDataBean.setPic(activity.userDataBean.pic + "");
            messageDataBean.setUserid(activity.userDataBean.userId + "");
            messageDataBean.setMessageType(15);
            messageDataBean.setName(activity.userDataBean.nick + "");
            // The voice variant fills the room code field from currentUserId instead of
            // roomTxCode.
            messageDataBean.setTXuserId(activity.currentUserId + "");
            if (activity.userInfoBean.getData().getIsjinyan() == 1) {
                messageDataBean.setMaiId("2");
            } else if (activity.userInfoBean.getData().getIsjinyan() == 2) {
                messageDataBean.setMaiId("1");
            }
            activity.voiceRoom.sendRoomMessage(new Gson().toJson(messageDataBean), new VoiceRoomCallback.ResultCallback() {
                @Override
                public final void onCallback(int code, String msg) {
                    if (code == 0) {
                        // The same flip as the request: 1 becomes 2 and 2 becomes 1. Any other
                        // value skips the update, but the popup still closes.
                        if (activity.userInfoBean.getData().getIsjinyan() == 1) {
                            activity.updateMuteState(2);
                        } else if (activity.userInfoBean.getData().getIsjinyan() == 2) {
                            activity.updateMuteState(1);
                        }
                        activity.userInfoPopupWindow.dismiss();
                        return;
                    }
                    Log.e("==发送消息失败==", code + "====" + msg);
                    ToastUtils.showShort("禁言失败!");
                }
            });
        }
    }
}
