/*
 * Click handler for the more-menu option that closes the menu, lets the host video room activity
 * run prepareBackHome, and then opens MainActivity from it.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

class BackHomeClickListener implements View.OnClickListener {
    private final VideoLiveRoomMasterActivity activity;

    BackHomeClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.morePopup.dismiss();
        activity.prepareBackHome();
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
    }
}
