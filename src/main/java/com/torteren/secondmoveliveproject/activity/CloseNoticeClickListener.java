/*
 * Dismisses the room activity's popupDialog when clicked, reaching it through the activity
 * reference it holds.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

/**
 * Closes the popup; this click does nothing else.
 */
final class CloseNoticeClickListener implements View.OnClickListener {
    final VoiceRoomMasterActivity roomActivity;

    CloseNoticeClickListener(VoiceRoomMasterActivity activity) {
        this.roomActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is read when the click comes, not when the listener is built.
        roomActivity.popupDialog.dismiss();
    }
}
