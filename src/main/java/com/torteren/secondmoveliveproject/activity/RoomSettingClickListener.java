/*
 * Click handler for the more-menu settings option. It opens RoomSettingActivity with the
 * "VideoMaster" identity and userRoomId as a string, then dismisses the menu.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.videolive.RoomSettingActivity;

class RoomSettingClickListener implements View.OnClickListener {
    private final VideoLiveRoomMasterActivity activity;

    RoomSettingClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, RoomSettingActivity.class)
                .putExtra("identity", "VideoMaster")
                .putExtra("userRoomId", activity.userRoomId + ""));
        activity.morePopup.dismiss();
    }
}
