/*
 * Handles the mute toggle in a seat's action dialog: it asks the voice room to set that seat's
 * mute flag to the opposite of the stored state, then closes the dialog.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

final class SeatActionMuteClickListener implements View.OnClickListener {
    final VoiceRoomMasterActivity roomActivity;
    final int seatIndex;
    final boolean isMute;

    SeatActionMuteClickListener(VoiceRoomMasterActivity activity, int seatIndex, boolean isMute) {
        this.roomActivity = activity;
        this.seatIndex = seatIndex;
        this.isMute = isMute;
    }

    @Override
    public final void onClick(View v) {
        // isMute is the state when the dialog was built, so true here unmutes the seat and false
        // mutes it.
        roomActivity.voiceRoom.muteSeat(seatIndex, !isMute);
        roomActivity.actionDialog.dismiss();
    }
}
