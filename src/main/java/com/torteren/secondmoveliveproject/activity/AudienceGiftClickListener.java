/*
 * Opens the gift panel aimed at the user shown in the info popup. It gives the panel that user's
 * id and tengxuncode together with the "audience" source tag.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.torteren.secondmoveliveproject.fragment.IM1V1GiftFragment;

final class AudienceGiftClickListener implements View.OnClickListener {
        final VoiceRoomNewAudienceActivity activity;

        AudienceGiftClickListener(VoiceRoomNewAudienceActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            // Each click makes a new fragment and replaces the activity's reference, so the field
            // always points at the last panel shown.
            activity.giftFragment = new IM1V1GiftFragment();
            activity.giftFragment.setUserid(activity.clickedUserInfo.getData().getId() + "", activity.clickedUserInfo.getData().getTengxuncode() + "", "audience");
            activity.giftFragment.show(activity.getSupportFragmentManager());
        }
    }
