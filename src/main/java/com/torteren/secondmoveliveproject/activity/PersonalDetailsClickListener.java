/*
 * Click handlers that close the user info popup and open PersonalDetailsActivity. They mark it
 * "self" when the shown user's id equals the logged-in userId, and otherwise mark it "other" and
 * pass that user's id. The nested Voice class does the same for the voice host and also adds an
 * identity extra of "master".
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

class PersonalDetailsClickListener implements View.OnClickListener {
    private final VideoLiveRoomMasterActivity activity;

    PersonalDetailsClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.userInfoPopup.dismiss();
        // The ids are compared as numbers. The self case passes no userid extra, while the other
        // case passes the id as a string.
        if (activity.roomUserDataBean.getData().getId() == activity.userDataBean.userId) {
            activity.startActivity(new Intent(activity, PersonalDetailsActivity.class).putExtra("isSelfOrOther", "self"));
        } else {
            activity.startActivity(new Intent(activity, PersonalDetailsActivity.class).putExtra("userid", activity.roomUserDataBean.getData().getId() + "").putExtra("isSelfOrOther", "other"));
        }
    }

    static final class Voice implements View.OnClickListener {
        final VoiceRoomMasterActivity activity;

        Voice(VoiceRoomMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            activity.userInfoPopupWindow.dismiss();
            if (activity.userInfoBean.getData().getId() == activity.userDataBean.userId) {
                activity.startActivity(new Intent(activity, PersonalDetailsActivity.class).putExtra("identity", "master").putExtra("isSelfOrOther", "self"));
                return;
            }
            activity.startActivity(new Intent(activity, PersonalDetailsActivity.class).putExtra("identity", "master").putExtra("userid", activity.userInfoBean.getData().getId() + "").putExtra("isSelfOrOther", "other"));
        }
    }
}
