/*
 * Opens the report screen from the more-options dialog and then closes the dialog. It passes
 * identity "master", leixing "room" and JubaoID set to userRoomId as text.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;

final class VoiceReportRoomClickListener implements View.OnClickListener {
    final VoiceRoomMasterActivity roomActivity;

    VoiceReportRoomClickListener(VoiceRoomMasterActivity activity) {
        this.roomActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        roomActivity.startActivity((new Intent(roomActivity, ReportActivity.class)).putExtra("identity", "master").putExtra("leixing", "room").putExtra("JubaoID", "" + roomActivity.userRoomId));
        roomActivity.moreDialog.dismiss();
    }
}
