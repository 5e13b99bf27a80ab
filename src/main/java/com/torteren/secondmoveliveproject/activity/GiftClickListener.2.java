package com.torteren.secondmoveliveproject.activity;

import android.view.View;

import com.torteren.secondmoveliveproject.fragment.IM1V1GiftFragment;

final class GiftClickListener implements View.OnClickListener {
    final VoiceRoomMasterActivity activity;

    GiftClickListener(VoiceRoomMasterActivity voiceRoomMasterActivity) {
        this.activity = voiceRoomMasterActivity;
    }

    @Override
    public final void onClick(View view) {
        // A new gift fragment is made on each click, aimed at the popup user by app id and
        // tengxuncode. The info popup stays open.
        activity.giftFragment = new IM1V1GiftFragment();
        activity.giftFragment.setUserid(activity.userInfoBean.getData().getId() + "", activity.userInfoBean.getData().getTengxuncode() + "", "master");
        activity.giftFragment.show(activity.getSupportFragmentManager());
    }
}
