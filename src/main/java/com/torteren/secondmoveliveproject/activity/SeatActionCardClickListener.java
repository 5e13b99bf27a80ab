/*
 * Handles the seat-action option that opens a user card. It shows the card for the user whose data
 * the activity last loaded, at the given seat, and then closes the action dialog.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

final class SeatActionCardClickListener implements View.OnClickListener {
    final VoiceRoomMasterActivity roomActivity;
    final boolean takeSeat;
    final int seatIndex;

    SeatActionCardClickListener(VoiceRoomMasterActivity activity, boolean takeSeat, int seatIndex) {
        this.roomActivity = activity;
        this.takeSeat = takeSeat;
        this.seatIndex = seatIndex;
    }

    @Override
    public final void onClick(View v) {
        // userInfoBean is set by SeatUserInfoCallback just before it calls showSeatActions. The
        // numeric id is turned into a string by concatenation.
        VoiceRoomMasterActivity.showUserCard(roomActivity, takeSeat, "" + roomActivity.userInfoBean.getData().getId(), seatIndex);
        roomActivity.actionDialog.dismiss();
    }
}
