package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.blankj.utilcode.util.i;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomCallback;

/**
 * Handles the result of placing an applicant on a seat.
 */
final class InviteResultCallback implements VoiceRoomCallback.ResultCallback {
    final InviteClickListener inviteClickListener;

    InviteResultCallback(InviteClickListener inviteClickListener) {
        this.inviteClickListener = inviteClickListener;
    }

    @Override
    public final void onCallback(int code, String msg) {
        if (code == 0) {
            inviteClickListener.adapter.notifyDataSetChanged();
            new StringBuilder().append(code).append("==上麦成功=").append(msg);
        } else {
            i.v("抱人上麦失败！");
        }
        // The badge and popup update whether the pick succeeded or failed. The applicant stays in
        // applyList either way.
        if (inviteClickListener.adapter.activity.applyList.size() > 0) {
            inviteClickListener.adapter.activity.tv_textPMNum.setVisibility(View.VISIBLE);
            inviteClickListener.adapter.activity.tv_textPMNum.setText(inviteClickListener.adapter.activity.applyList.size() + "");
        } else {
            inviteClickListener.adapter.activity.tv_textPMNum.setVisibility(View.GONE);
        }
        inviteClickListener.adapter.activity.applyPopupWindow.dismiss();
    }
}
