/*
 * Opens the report screen for the user in the info popup. It passes the user's id as the reported
 * item and then closes the popup.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;

final class AudienceReportClickListener implements View.OnClickListener {
        final VoiceRoomNewAudienceActivity activity;

        AudienceReportClickListener(VoiceRoomNewAudienceActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            // leixing "user" marks the report as about a person, and JubaoID carries that user's
            // id as a string.
            activity.startActivity(new Intent(activity, ReportActivity.class).putExtra("identity", "audience").putExtra("leixing", "user").putExtra("JubaoID", activity.clickedUserInfo.getData().getId() + ""));
            activity.userInfoPopup.dismiss();
        }
    }
