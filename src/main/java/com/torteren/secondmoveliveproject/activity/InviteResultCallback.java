/*
 * Receives the result of the pick-seat request started by InviteClickListener and updates the
 * application list UI. On success (code 0) it removes the captured applicant object rather than an
 * index, so the right entry goes even if positions have shifted since the click. Either way it
 * refreshes the count badge tv_textPMNum from what remains and closes the apply popup.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomCallback;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

final class InviteResultCallback implements VoiceRoomCallback.ResultCallback {
    final InviteClickListener inviteClickListener;
    /**
     * Held by reference so that applyList.remove matches it by equals, not by row position.
     */
    final RoomMessageDataBean.MessageDataBean applicant;

    InviteResultCallback(InviteClickListener inviteClickListener, RoomMessageDataBean.MessageDataBean applicant) {
        this.inviteClickListener = inviteClickListener;
        this.applicant = applicant;
    }

    @Override
    public final void onCallback(int code, String msg) {
        // Any nonzero code counts as failure, and applyList is left as it was.
        if (code == 0) {
            inviteClickListener.adapter.activity.applyList.remove(applicant);
            inviteClickListener.adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showLong("抱人上麦失败！");
        }
        // The badge and popup update whether the pick succeeded or failed. Only a placed applicant
        // leaves applyList.
        if (inviteClickListener.adapter.activity.applyList.size() > 0) {
            inviteClickListener.adapter.activity.tv_textPMNum.setVisibility(View.VISIBLE);
            inviteClickListener.adapter.activity.tv_textPMNum.setText(inviteClickListener.adapter.activity.applyList.size() + "");
        } else {
            inviteClickListener.adapter.activity.tv_textPMNum.setVisibility(View.GONE);
        }
        inviteClickListener.adapter.activity.applyPopupWindow.dismiss();
    }
}
