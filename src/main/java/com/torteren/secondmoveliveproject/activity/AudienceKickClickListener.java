/*
 * Kicks the clicked user off a seat and tells the room. It first refuses protected targets. It
 * then calls kickSeat on the voice room and broadcasts a type 7 room message naming the target.
 * Only the message result decides what the user sees.
 */
package com.torteren.secondmoveliveproject.activity;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomCallback;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

final class AudienceKickClickListener implements View.OnClickListener {
         final VoiceRoomNewAudienceActivity activity;
         final int seatIndex;

         AudienceKickClickListener(VoiceRoomNewAudienceActivity activity, int seatIndex) {
             this.activity = activity;
             this.seatIndex = seatIndex;
         }

         @Override
         public final void onClick(View view) {
             // A kickOut value of 0 refuses the kick with a toast before any role check.
             if (activity.clickedUserInfo.getData().getKickOut() == 0) {
                 ToastUtils.showToast("当前用户是大帝等级,不能踢出房间");
                 return;
             } else {

                 // Targets with roomrole 1 or 2 are refused as well. Any other role value goes
                 // through.
                 if (activity.clickedUserInfo.getData().getRoomrole() == 2 || activity.clickedUserInfo.getData().getRoomrole() == 1) {
                     com.blankj.utilcode.util.ToastUtils.showShort("暂无权限!");
                     return;
                 }
             }

             // The seat kick is issued before the message and does not wait for it, so it stands
             // even if the message later fails.
             activity.voiceRoom.kickSeat(seatIndex);

             RoomMessageDataBean.MessageDataBean messageDataBean = new RoomMessageDataBean.MessageDataBean();
             // Message carries the target's tengxuncode; sender fields come from the current user.
             // maiId is set empty because no seat number is needed.
             messageDataBean.setMessage(activity.clickedUserInfo.getData().getTengxuncode() + "");
             messageDataBean.setPic(activity.userDataBean.pic + "");
             messageDataBean.setUserid(activity.userDataBean.userId + "");
             messageDataBean.setMessageType(7);
             messageDataBean.setName(activity.userDataBean.nick + "");
             messageDataBean.setTXuserId(activity.myTxUserId + "");
             messageDataBean.setMaiId("");
             final String json = new Gson().toJson(messageDataBean);
             activity.voiceRoom.sendRoomMessage(json, new VoiceRoomCallback.ResultCallback() {
                 @Override
                 public final void onCallback(int errCode, String errInfo) {
                     // Only a delivered message closes the popup and confirms the kick. On failure
                     // the popup stays open and an error is logged and shown.
                     if (errCode == 0) {
                         activity.userInfoPopup.dismiss();
                         com.blankj.utilcode.util.ToastUtils.showShort(activity.clickedUserInfo.getData().getNick() + "已踢出房间！");
                     } else {
                         Log.e("==发送消息失败==", errCode + "==7==" + errInfo);
                         com.blankj.utilcode.util.ToastUtils.showShort("踢出人员失败!");
                     }
                 }
             });
         }
     }
