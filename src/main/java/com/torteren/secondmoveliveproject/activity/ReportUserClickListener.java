/*
 * Click handler in the user info popup. It opens ReportActivity in "user" mode with the
 * "VideoMaster" identity and the shown user's id as the reported id, then dismisses the popup.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;

class ReportUserClickListener implements View.OnClickListener {
    private final VideoLiveRoomMasterActivity activity;

    ReportUserClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ReportActivity.class)
                .putExtra("identity", "VideoMaster")
                .putExtra("leixing", "user")
                .putExtra("JubaoID", activity.roomUserDataBean.getData().getId() + ""));
        activity.userInfoPopup.dismiss();
    }
}
