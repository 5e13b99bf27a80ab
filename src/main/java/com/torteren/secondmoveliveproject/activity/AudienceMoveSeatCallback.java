/*
 * Follows up the result of an earlier voice room call for one seat index by entering that seat. If
 * the result code is 0 it enters the seat at once. Any other code first writes an empty seat
 * attribute for that index, with the mute flag kept, and enters the seat only after that write
 * succeeds.
 */
package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomCallback;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.bean.SeatInfo;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.impl.room.RoomSeatCodec;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.entity.SeatItem;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.HashMap;

final class AudienceMoveSeatCallback implements VoiceRoomCallback.ResultCallback {
         final VoiceRoomNewAudienceActivity activity;
         final int seatIndex;

         AudienceMoveSeatCallback(VoiceRoomNewAudienceActivity activity, int seatIndex) {
             this.activity = activity;
             this.seatIndex = seatIndex;
         }

         @Override
         public final void onCallback(int code, String msg) {
             // Success path: enter the seat straight away. The return keeps the clearing branch
             // below from running as well.
             if (code == 0) {
                 activity.voiceRoom.enterSeat(seatIndex, new VoiceRoomCallback.ResultCallback() {
                     @Override
                     public final void onCallback(int code, String msg) {
                         new StringBuilder("====code===").append(code).append("==msg===").append(msg);
                     }
                 });

                 return;
             }

             //玩家去下麦
             SeatItem seatItem = activity.seatList.get(seatIndex);
             SeatInfo seatInfo = new SeatInfo();
             // Status 0 with an empty user marks the seat free. isMute is copied from seatList so
             // clearing the seat does not unmute it.
             seatInfo.status = 0;
             seatInfo.mute = seatItem.isMute;
             seatInfo.user = "";
             HashMap<String, String> attributes = RoomSeatCodec.encodeSeat(seatIndex, seatInfo);
             V2TIMManager.getGroupManager().setGroupAttributes(activity.tengxunCode, attributes, new V2TIMCallback() {
                 @Override
                 public final void onSuccess() {
                     // Entering the seat waits for the attribute write, so it runs only once the
                     // group holds the cleared seat. If the write fails, no enterSeat call is
                     // made.
                     activity.voiceRoom.enterSeat(seatIndex, new VoiceRoomCallback.ResultCallback() {
                         @Override
                         public final void onCallback(int i, String s) {
                         }
                     });
                 }

                 @Override
                 public final void onError(int code, String msg) {
                     new StringBuilder("====onError===").append(code).append("==msg===").append(msg);
                 }
             });
         }
     }
