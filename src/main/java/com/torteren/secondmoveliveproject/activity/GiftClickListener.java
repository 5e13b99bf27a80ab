/*
 * Click handlers that open the gift panel for the user shown in the info popup. The panel is
 * addressed with that user's id, Tengxuncode and the tag "master", then shown through the
 * activity's support fragment manager.
 */
package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.torteren.secondmoveliveproject.fragment.IM1V1GiftFragment;

class GiftClickListener implements View.OnClickListener {
    private final VideoLiveRoomMasterActivity activity;

    GiftClickListener(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The video host keeps one fragment across clicks and creates it only when none exists
        // yet; the Voice variant below builds a new one on every click.
        if (activity.giftFragment == null) {
            activity.giftFragment = new IM1V1GiftFragment();
        }
        activity.giftFragment.setUserid(activity.roomUserDataBean.getData().getId() + "", activity.roomUserDataBean.getData().getTengxuncode() + "", "master");
        activity.giftFragment.show(activity.getSupportFragmentManager());
    }

    static final class Voice implements View.OnClickListener {
        final VoiceRoomMasterActivity activity;

        Voice(VoiceRoomMasterActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            activity.giftFragment = new IM1V1GiftFragment();
            activity.giftFragment.setUserid(activity.userInfoBean.getData().getId() + "", activity.userInfoBean.getData().getTengxuncode() + "", "master");
            activity.giftFragment.show(activity.getSupportFragmentManager());
        }
    }
}
