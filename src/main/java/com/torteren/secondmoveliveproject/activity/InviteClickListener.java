/*
 * Handles the accept button on one seat-application row. If the seat the applicant asked for is
 * free, it asks voiceRoom to place that applicant there. The row is read from the activity's
 * applyList at the bound position. InviteResultCallback later removes the applicant and refreshes
 * the list once the pick succeeds.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

final class InviteClickListener implements View.OnClickListener {
    final WheatApplyAdapter adapter;
    final int position;

    InviteClickListener(WheatApplyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // getMaiId must hold a numeric index within seatItems; otherwise parseInt or get throws.
        if (adapter.activity.seatItems.get(Integer.parseInt(adapter.activity.applyList.get(position).getMaiId())).isUsed) {
            ToastUtils.showLong("这个麦位已经有人了");
            return;
        }
        VoiceRoomMasterActivity.InviteInfo inviteInfo = new VoiceRoomMasterActivity.InviteInfo();
        inviteInfo.inviteUserId = adapter.activity.applyList.get(position).getTXuserId();
        inviteInfo.seatIndex = Integer.parseInt(adapter.activity.applyList.get(position).getMaiId());
        adapter.activity.voiceRoom.pickSeat(inviteInfo.seatIndex, inviteInfo.inviteUserId, new InviteResultCallback(this, adapter.activity.applyList.get(position)));
        // This is recorded as soon as pickSeat is called, without waiting for its result, so an
        // entry exists even if the pick later fails.
        adapter.activity.inviteMap.put(inviteInfo.inviteUserId, inviteInfo);
    }
}
