package com.torteren.secondmoveliveproject.activity;

import android.view.View;

final class FollowClickListener implements View.OnClickListener {
    final VoiceRoomMasterActivity activity;

    FollowClickListener(VoiceRoomMasterActivity voiceRoomMasterActivity) {
        this.activity = voiceRoomMasterActivity;
    }

    @Override
    public final void onClick(View view) {
        // State 1 sends 2 and state 2 sends 1, which flips the follow. Any other state does
        // nothing.
        if (activity.userInfoBean.getData().getGuanzhuState() == 1) {
            activity.setFollowState(activity.userInfoBean.getData().getId() + "", "2");
        } else if (activity.userInfoBean.getData().getGuanzhuState() == 2) {
            activity.setFollowState(activity.userInfoBean.getData().getId() + "", "1");
        }
    }
}
