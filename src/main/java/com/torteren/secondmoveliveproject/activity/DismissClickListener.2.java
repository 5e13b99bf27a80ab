package com.torteren.secondmoveliveproject.activity;

import android.view.View;

/**
 * Only closes the seat popup. No room or seat state changes.
 */
final class DismissClickListener implements View.OnClickListener {
    final VoiceRoomMasterActivity activity;

    DismissClickListener(VoiceRoomMasterActivity voiceRoomMasterActivity) {
        this.activity = voiceRoomMasterActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.seatPopupWindow.dismiss();
    }
}
