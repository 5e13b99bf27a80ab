/*
 * Opens the personal details screen for the user in the info popup. Whether it opens as "self" or
 * "other" depends on comparing that user's id with the current user's.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

final class AudiencePersonalDetailsClickListener implements View.OnClickListener {
        final VoiceRoomNewAudienceActivity activity;

        AudiencePersonalDetailsClickListener(VoiceRoomNewAudienceActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            activity.userInfoPopup.dismiss();
            // The same id opens the own profile with no userid extra. Any other id passes the
            // target's id as a string.
            if (activity.clickedUserInfo.getData().getId() == activity.userDataBean.userId) {
                activity.startActivity(new Intent(activity, PersonalDetailsActivity.class).putExtra("identity", "audience").putExtra("isSelfOrOther", "self"));
            } else {
                activity.startActivity(new Intent(activity, PersonalDetailsActivity.class).putExtra("identity", "audience").putExtra("userid", activity.clickedUserInfo.getData().getId() + "").putExtra("isSelfOrOther", "other"));
            }
        }
    }
