/*
 * Takes the clicked user off a seat by writing that seat as empty in the group attributes.
 * Protected roles are refused first. Nothing here touches seatList; only a failed write is shown
 * to the user.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.bean.SeatInfo;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.impl.room.RoomSeatCodec;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.entity.SeatItem;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.HashMap;

final class AudienceTakeOffSeatClickListener implements View.OnClickListener {
         final VoiceRoomNewAudienceActivity activity;
         final int seatIndex;

         AudienceTakeOffSeatClickListener(VoiceRoomNewAudienceActivity activity, int seatIndex) {
             this.activity = activity;
             this.seatIndex = seatIndex;
         }

         @Override
         public final void onClick(View view) {
             // Same rule as kick and mute: roomrole 1 or 2 cannot be taken off.
             if (activity.clickedUserInfo.getData().getRoomrole() == 2 || activity.clickedUserInfo.getData().getRoomrole() == 1) {
                 ToastUtils.showShort("暂无权限!");
                 return;
             }
             SeatItem flag = activity.seatList.get(seatIndex);
             SeatInfo seatInfo = new SeatInfo();
             // The seat is written as free, status 0 and empty user. Its mute flag is read from
             // seatList so it keeps its current value.
             seatInfo.status = 0;
             seatInfo.mute = flag.isMute;
             seatInfo.user = "";
             HashMap<String, String> attributes = RoomSeatCodec.encodeSeat(seatIndex, seatInfo);
             V2TIMManager.getGroupManager().setGroupAttributes(activity.tengxunCode, attributes, new V2TIMCallback() {
                 @Override
                 public final void onSuccess() {
                 }

                 @Override
                 public final void onError(int code, String msg) {
                     ToastUtils.showShort("抱下麦失败");
                 }
             });
             // The popup closes right away, without waiting for the attribute write's result; a
             // failed write is told.
             activity.userInfoPopup.dismiss();

         }
     }
