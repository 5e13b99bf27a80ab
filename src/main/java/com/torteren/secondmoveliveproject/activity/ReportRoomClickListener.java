/*
 * Click handler for the more-menu report option. It opens ReportActivity in "room" mode with the
 * "VideoMaster" identity and userRoomId as the reported id, then dismisses the menu.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;

class ReportRoomClickListener implements View.OnClickListener {
    private final VideoLiveRoomMasterActivity activity;

    ReportRoomClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ReportActivity.class)
                .putExtra("identity", "VideoMaster")
                .putExtra("leixing", "room")
                .putExtra("JubaoID", activity.userRoomId + ""));
        activity.morePopup.dismiss();
    }
}
