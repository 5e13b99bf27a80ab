/*
 * Toggles whether the current user follows the user whose card is open. It reads the follow state
 * from the activity's clickedUserInfo and passes the opposite value to the activity's
 * setFollowState, keyed by that user's id as a string.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

final class AudienceFollowClickListener implements View.OnClickListener {
        final VoiceRoomNewAudienceActivity activity;

        AudienceFollowClickListener(VoiceRoomNewAudienceActivity activity) {
            this.activity = activity;
        }

        /**
         * clickedUserInfo and its data must already be loaded before this click.
         */
        @Override
        public final void onClick(View view) {
            // Follow state 1 passes "2" and state 2 passes "1" to setFollowState, the opposite
            // value. Any other state does nothing.
            if (activity.clickedUserInfo.getData().getGuanzhuState() == 1) {
                VoiceRoomNewAudienceActivity.setFollowState(activity, activity.clickedUserInfo.getData().getId() + "", "2");
            } else if (activity.clickedUserInfo.getData().getGuanzhuState() == 2) {
                VoiceRoomNewAudienceActivity.setFollowState(activity, activity.clickedUserInfo.getData().getId() + "", "1");

            }
        }
    }
