/*
 * Click handler for the more-menu exit option: it dismisses the menu first, then calls the host
 * video room activity's exitRoom.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

class ExitRoomClickListener implements View.OnClickListener {
    private final VideoLiveRoomMasterActivity activity;

    ExitRoomClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.morePopup.dismiss();
        activity.exitRoom();
    }
}
