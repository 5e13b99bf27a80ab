/*
 * Toggles the chat mute of the clicked user by broadcasting a type 15 room message. The message
 * asks for the opposite of the user's current isjinyan value. Local state changes only after the
 * message is delivered.
 */
package com.torteren.secondmoveliveproject.activity;

import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomCallback;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

final class AudienceMuteClickListener implements View.OnClickListener {
        final VoiceRoomNewAudienceActivity activity;

        AudienceMuteClickListener(VoiceRoomNewAudienceActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            // Targets with roomrole 1 or 2 are refused before any message is built.
            if (activity.clickedUserInfo.getData().getRoomrole() == 2 || activity.clickedUserInfo.getData().getRoomrole() == 1) {
                ToastUtils.showShort("暂无权限!");
                return;
            }
            RoomMessageDataBean.MessageDataBean messageDataBean = new RoomMessageDataBean.MessageDataBean();
            // Unlike a kick, this message names the target by user id, not by tengxuncode.
            messageDataBean.setMessage(activity.clickedUserInfo.getData().getId() + "");
            messageDataBean.setPic(activity.userDataBean.pic + "");
            messageDataBean.setUserid(activity.userDataBean.userId + "");
            messageDataBean.setMessageType(15);
            messageDataBean.setName(activity.userDataBean.nick + "");
            messageDataBean.setTXuserId(activity.myTxUserId + "");
            // maiId carries the requested new state, for example isjinyan 1 sends "2" and isjinyan
            // 2 sends "1". Any other value leaves maiId unset.
            if (activity.clickedUserInfo.getData().getIsjinyan() == 1) {
                messageDataBean.setMaiId("2");
            } else if (activity.clickedUserInfo.getData().getIsjinyan() == 2) {
                messageDataBean.setMaiId("1");
            }

            final String json = new Gson().toJson(messageDataBean);
            activity.voiceRoom.sendRoomMessage(json, new VoiceRoomCallback.ResultCallback() {
                @Override
                public final void onCallback(int errCode, String errInfo) {
                    if (errCode == 0) {
                        // The opposite value goes to updateMuteState only after the message is
                        // delivered. On failure the state and the popup stay as they are.
                        if (activity.clickedUserInfo.getData().getIsjinyan() == 1) {
                            VoiceRoomNewAudienceActivity.updateMuteState(activity, 2);
                        } else if (activity.clickedUserInfo.getData().getIsjinyan() == 2) {
                            VoiceRoomNewAudienceActivity.updateMuteState(activity, 1);
                        }
                        // The popup closes only on success; the failure branch keeps it open.
                        activity.userInfoPopup.dismiss();

                    } else {
                        Log.e("==发送消息失败==", errCode + "====" + errInfo);
                        ToastUtils.showShort("禁言失败!");
                    }
                }
            });

        }
    }
