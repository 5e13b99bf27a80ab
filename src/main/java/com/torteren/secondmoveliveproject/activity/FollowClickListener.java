package com.torteren.secondmoveliveproject.activity;

import android.view.View;

class FollowClickListener implements View.OnClickListener {
    private final VideoLiveRoomMasterActivity activity;

    FollowClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // guanzhuState 1 sends "2" and 2 sends "1", flipping the follow state; any other value
        // does nothing.
        if (activity.roomUserDataBean.getData().getGuanzhuState() == 1) {
            activity.changeFollowState(activity.roomUserDataBean.getData().getId() + "", "2");
        } else if (activity.roomUserDataBean.getData().getGuanzhuState() == 2) {
            activity.changeFollowState(activity.roomUserDataBean.getData().getId() + "", "1");
        }
    }
}
