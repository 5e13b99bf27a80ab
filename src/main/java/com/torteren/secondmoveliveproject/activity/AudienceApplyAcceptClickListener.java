/*
 * Handles the accept button on one row of the mic application list. It reads the applicant at the
 * bound position and checks the seat they asked for. If that seat is free, it writes an occupied
 * seat attribute for it to the group and hands the outcome to AudienceApplyAcceptCallback.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.bean.SeatInfo;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.impl.room.RoomSeatCodec;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.entity.SeatItem;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.HashMap;

final class AudienceApplyAcceptClickListener implements View.OnClickListener {
       final AudienceApplyAdapter adapter;
        final int position;

        AudienceApplyAcceptClickListener(AudienceApplyAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public final void onClick(View view) {

            // maiId is parsed as the index into seatList, so it must be a numeric string within
            // the seat list's range. Otherwise parseInt or get throws.
            SeatItem flag=adapter.activity.seatList.get(Integer.parseInt(adapter.activity.applyList.get(position).getMaiId()));
            // An occupied seat stops here with a toast, so no attribute is written and the
            // applicant stays in the list.
            if (flag.isUsed){
                ToastUtils.showLong("麦位已经有人了");
                return;
            }

            // 把申请者放到所申请的麦位上
            SeatInfo seatInfo = new SeatInfo();
            // Status 1 marks the seat taken. The seat's current mute flag is carried over so
            // accepting does not change it.
            seatInfo.status = 1;
            seatInfo.mute = flag.isMute;

            seatInfo.user = adapter.activity.applyList.get(position).getTXuserId();

            HashMap<String, String> attributes = RoomSeatCodec.encodeSeat(Integer.parseInt(adapter.activity.applyList.get(position).getMaiId()), seatInfo);
            // The applicant object is captured now, so the callback removes that same entry even
            // if the list changes before the write finishes.
            V2TIMManager.getGroupManager().setGroupAttributes(adapter.activity.tengxunCode, attributes, new AudienceApplyAcceptCallback(this, adapter.activity.applyList.get(position)));

        }
    }
