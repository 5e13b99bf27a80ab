/*
 * Handles removing a user from a seat in the action dialog. It builds an empty seat record for the
 * given index, encodes it with RoomSeatCodec and writes it as attributes of the room's IM group. A
 * failed write is reported as a short toast, and nothing is done on success.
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

final class SeatActionTakeOffClickListener implements View.OnClickListener {
    final VoiceRoomMasterActivity roomActivity;
    final int seatIndex;

    SeatActionTakeOffClickListener(VoiceRoomMasterActivity activity, int seatIndex) {
        this.roomActivity = activity;
        this.seatIndex = seatIndex;
    }

    @Override
    public final void onClick(View v) {
        // The current mute flag is read from the local seat list by index, so seatIndex must be
        // within seatItems or get throws.
        SeatItem seat = roomActivity.seatItems.get(seatIndex);
        // Writes the seat back with status 0 and no user, keeping its mute state
        SeatInfo info = new SeatInfo();
        info.status = 0;
        info.mute = seat.isMute;
        info.user = "";
        HashMap<String, String> attrs = RoomSeatCodec.encodeSeat(seatIndex, info);
        // tengxunCode names the group the attributes are written to; SeatListCallback records the
        // same value as the room id when it decodes them.
        V2TIMManager.getGroupManager().setGroupAttributes(roomActivity.tengxunCode, attrs, new V2TIMCallback() {
            @Override
            public final void onError(int code, String msg) {
                ToastUtils.showShort("抱下麦失败");
            }

            @Override
            public final void onSuccess() {
            }
        });
        // The dialog closes at once, before the attribute write has succeeded or failed; a
        // failed write is told.
        roomActivity.actionDialog.dismiss();
    }
}
