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
        // The gift fragment is created once and reused; setUserid runs on every click so it
        // targets the user currently shown.
        if (activity.giftFragment == null) {
            activity.giftFragment = new IM1V1GiftFragment();
        }
        activity.giftFragment.setUserid(activity.roomUserDataBean.getData().getId() + "", activity.roomUserDataBean.getData().getTengxuncode() + "", "master");
        activity.giftFragment.show(activity.getSupportFragmentManager());
    }
}
