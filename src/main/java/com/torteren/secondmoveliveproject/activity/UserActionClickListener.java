/*
 * Click handler in the user info popup. It passes the shown user's id, as a string, to the host's
 * handleUserAction and then dismisses the popup.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

class UserActionClickListener implements View.OnClickListener {
    private final VideoLiveRoomMasterActivity activity;

    UserActionClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleUserAction("" + activity.roomUserDataBean.getData().getId());
        activity.userInfoPopup.dismiss();
    }
}
