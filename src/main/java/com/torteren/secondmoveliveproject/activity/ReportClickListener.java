/*
 * Opens ReportActivity for the user shown in the user-info popup, passing that user's data id as a
 * string with fixed identity and type extras, and then closes the popup.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;

final class ReportClickListener implements View.OnClickListener {
    final VoiceRoomMasterActivity activity;

    ReportClickListener(VoiceRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, ReportActivity.class).putExtra("identity", "master").putExtra("leixing", "user").putExtra("JubaoID", activity.userInfoBean.getData().getId() + ""));
        activity.userInfoPopupWindow.dismiss();
    }
}
