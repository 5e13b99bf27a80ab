package com.torteren.secondmoveliveproject.activity;

import android.view.View;

/**
 * More-menu action that dismisses the menu and then clears the room state.
 */
final class VoiceRoomMasterActivity$33 implements View.OnClickListener {
    final VoiceRoomMasterActivity roomActivity;

    VoiceRoomMasterActivity$33(VoiceRoomMasterActivity activity) {
        this.roomActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        roomActivity.moreDialog.dismiss();
        roomActivity.clearRoomState();
    }
}
