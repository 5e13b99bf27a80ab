package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

final class PersonalDetailsClickListener implements View.OnClickListener {
    final VoiceRoomMasterActivity activity;

    PersonalDetailsClickListener(VoiceRoomMasterActivity voiceRoomMasterActivity) {
        this.activity = voiceRoomMasterActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.userInfoPopupWindow.dismiss();
        // Your own card opens the self view with no userid extra. Anyone else's opens the other
        // view with their id as a string.
        if (activity.userInfoBean.getData().getId() == activity.userDataBean.userId) {
            activity.startActivity(new Intent(activity, PersonalDetailsActivity.class).putExtra("identity", "master").putExtra("isSelfOrOther", "self"));
            return;
        }
        activity.startActivity(new Intent(activity, PersonalDetailsActivity.class).putExtra("identity", "master").putExtra("userid", activity.userInfoBean.getData().getId() + "").putExtra("isSelfOrOther", "other"));
    }
}
