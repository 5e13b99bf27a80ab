/*
 * Opens a private chat with the user shown in the info popup. It closes the popup first and then
 * starts the chat screen.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;

final class AudienceChatClickListener implements View.OnClickListener {
        final VoiceRoomNewAudienceActivity activity;

        AudienceChatClickListener(VoiceRoomNewAudienceActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            activity.userInfoPopup.dismiss();
            // The chat is keyed by the clicked user's tengxuncode, made a string with +"", and the
            // screen is told it was opened from the audience side.
            ChatActivity.startChat(activity, activity.clickedUserInfo.getData().getTengxuncode() + "", activity.clickedUserInfo.getData().getNick(), "audience");
        }
    }
