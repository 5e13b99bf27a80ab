/*
 * Click handlers that toggle the follow state of the user shown in the info popup. The outer class
 * calls the video host's changeFollowState, and the nested Voice class calls the voice host's
 * setFollowState.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

class FollowClickListener implements View.OnClickListener {
    private final VideoLiveRoomMasterActivity activity;

    FollowClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // State 1 requests 2 and state 2 requests 1, each sent as a string with the user id; any
        // other state does nothing. For example, getGuanzhuState() == 1 for id 42 calls
        // changeFollowState("42", "2").
        if (activity.roomUserDataBean.getData().getGuanzhuState() == 1) {
            activity.changeFollowState(activity.roomUserDataBean.getData().getId() + "", "2");
        } else if (activity.roomUserDataBean.getData().getGuanzhuState() == 2) {
            activity.changeFollowState(activity.roomUserDataBean.getData().getId() + "", "1");
        }
    }

    static final class Voice implements View.OnClickListener {
        final VoiceRoomMasterActivity activity;

        Voice(VoiceRoomMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            if (activity.userInfoBean.getData().getGuanzhuState() == 1) {
                activity.setFollowState(activity.userInfoBean.getData().getId() + "", "2");
            } else if (activity.userInfoBean.getData().getGuanzhuState() == 2) {
                activity.setFollowState(activity.userInfoBean.getData().getId() + "", "1");
            }
        }
    }
}
