/*
 * Flips one seat's mute state. muted is the state captured when the listener was built, and the
 * click sets the opposite through voiceRoom.muteSeat before closing the seat popup.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

final class SeatMuteClickListener implements View.OnClickListener {
    final VoiceRoomMasterActivity activity;
    final boolean muted;
    final int seatIndex;

    SeatMuteClickListener(VoiceRoomMasterActivity activity, boolean muted, int seatIndex) {
        this.activity = activity;
        this.muted = muted;
        this.seatIndex = seatIndex;
    }

    @Override
    public final void onClick(View view) {
        if (muted) {
            activity.voiceRoom.muteSeat(seatIndex, false);
        } else {
            activity.voiceRoom.muteSeat(seatIndex, true);
        }
        activity.seatPopupWindow.dismiss();
    }
}
