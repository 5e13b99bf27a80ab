package com.torteren.secondmoveliveproject.fragment;

import androidx.fragment.app.Fragment;

/** The hot-dynamics tab; nothing hosts it in this build. Its banner slide model serves the mine tab's banner. */
public class HotDynamicNewFragmentSCSJ extends Fragment {

    /** A banner slide showing a local drawable. */
    public static class BannerItem {
        public final int imageRes;

        public BannerItem(int imageRes) {
            this.imageRes = imageRes;
        }
    }
}
