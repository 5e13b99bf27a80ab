/*
 * Opens the room settings screen from the more-options dialog and then closes the dialog. It
 * passes identity "master" and userRoomId as text.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.videolive.RoomSettingActivity;

final class VoiceRoomSettingClickListener implements View.OnClickListener {
    final VoiceRoomMasterActivity roomActivity;

    VoiceRoomSettingClickListener(VoiceRoomMasterActivity activity) {
        this.roomActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        roomActivity.startActivity((new Intent(roomActivity, RoomSettingActivity.class)).putExtra("identity", "master").putExtra("userRoomId", "" + roomActivity.userRoomId));
        roomActivity.moreDialog.dismiss();
    }
}
