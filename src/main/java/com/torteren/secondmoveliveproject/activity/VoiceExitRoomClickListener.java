/*
 * Handles the voice room host's exit menu item, closing the more menu and then ending the room
 * through exitRoom.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

final class VoiceExitRoomClickListener implements View.OnClickListener {
    final VoiceRoomMasterActivity roomActivity;

    VoiceExitRoomClickListener(VoiceRoomMasterActivity activity) {
        this.roomActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The menu is dismissed before exitRoom runs, not after.
        roomActivity.moreDialog.dismiss();
        roomActivity.exitRoom();
    }
}
