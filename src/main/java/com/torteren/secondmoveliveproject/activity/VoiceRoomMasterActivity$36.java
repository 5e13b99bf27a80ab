package com.torteren.secondmoveliveproject.activity;

import android.view.View;

final class VoiceRoomMasterActivity$36 implements View.OnClickListener {
    final VoiceRoomMasterActivity roomActivity;

    VoiceRoomMasterActivity$36(VoiceRoomMasterActivity activity) {
        this.roomActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The menu is dismissed before exitRoom runs, not after.
        roomActivity.moreDialog.dismiss();
        roomActivity.exitRoom();
    }
}
