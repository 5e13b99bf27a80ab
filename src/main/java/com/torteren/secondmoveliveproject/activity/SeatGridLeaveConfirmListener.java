/*
 * Answers the confirm dialog shown when users tap their own seat. A result of 0 makes the activity
 * leave the seat at the stored index, and the dialog is dismissed whatever the result.
 */
package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.widget.ConfirmDialog;

final class SeatGridLeaveConfirmListener implements ConfirmDialog.ConfirmListener {
    final SeatGridClickListener clickListener;
    final ConfirmDialog dialog;

    SeatGridLeaveConfirmListener(SeatGridClickListener listener, ConfirmDialog dialog) {
        this.clickListener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onConfirm(int result) {
        if (result == 0) {
            VoiceRoomMasterActivity.leaveSeat(clickListener.adapter.roomActivity, clickListener.seatIndex);
        }

        dialog.dismiss();
    }
}
