/*
 * Handles a tap on a seat cell when the user is logged in; taps from a logged-out user do nothing.
 * It rereads the seat from the activity by index. It then asks the user to confirm leaving their
 * own seat, loads another occupant's data, or opens the empty-seat popup.
 */
package com.torteren.secondmoveliveproject.activity;

import android.util.Log;
import android.view.View;

import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.entity.SeatItem;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.widget.ConfirmDialog;
import com.torteren.secondmoveliveproject.utils.LoginChecker;

final class SeatGridClickListener implements View.OnClickListener {
    final SeatGridAdapter adapter;
    final int seatIndex;
    final SeatItem seatItem;

    SeatGridClickListener(SeatGridAdapter adapter, int seatIndex, SeatItem seatItem) {
        this.adapter = adapter;
        this.seatIndex = seatIndex;
        this.seatItem = seatItem;
    }

    @Override
    public final void onClick(View v) {
        Log.e("=====position==", "" + seatIndex);
        if (LoginChecker.isLoggedIn()) {
            // Occupancy and occupant are read from the list at tap time. The lock flag passed to
            // the empty-seat popup instead comes from the item captured when the cell was bound.
            SeatItem seat = adapter.roomActivity.seatItems.get(seatIndex);
            if (seat.isUsed) {
                // Own seat: confirm leaving it; someone else's seat: show that user's options
                if (adapter.roomActivity.currentUserId.equals(seat.userId)) {
                    final ConfirmDialog actionBottomDialog = new ConfirmDialog(adapter.roomActivity);
                    // The confirm listener gets this click listener so it can reach the activity
                    // and seat index, and gets the dialog so it can dismiss it.
                    actionBottomDialog.setConfirmListener(new SeatGridLeaveConfirmListener(this, actionBottomDialog), "下麦");
                    actionBottomDialog.show();
                } else {
                    VoiceRoomMasterActivity.loadSeatUser(adapter.roomActivity, false, seat.userId, seatIndex, seat.isMute);
                }
            } else {
                VoiceRoomMasterActivity.showEmptySeatPopup(adapter.roomActivity, seatIndex, seatItem.isClose);
            }
        }
    }
}
