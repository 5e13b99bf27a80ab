/*
 * Handles a tap in the room's more-options dialog: it closes that dialog first, then asks the room
 * activity to clear its room state.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

final class ClearChatClickListener implements View.OnClickListener {
    final VoiceRoomMasterActivity roomActivity;

    ClearChatClickListener(VoiceRoomMasterActivity activity) {
        this.roomActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        roomActivity.moreDialog.dismiss();
        roomActivity.clearRoomState();
    }
}
