/*
 * Handles the result of entering the voice room as an audience member. On success it applies the
 * activity's chosen audio quality; on any failure it leaves the screen.
 */
package com.torteren.secondmoveliveproject.activity;

import com.blankj.utilcode.util.ToastUtils;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomCallback;

final class AudienceEnterRoomCallback implements VoiceRoomCallback.ResultCallback {
        final VoiceRoomNewAudienceActivity activity;

        AudienceEnterRoomCallback(VoiceRoomNewAudienceActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onCallback(int code, String msg) {
            // 0 is the only success code; every other code takes the failure branch.
            if (code == 0) {
                // setAudioQuality设置声音质量
                activity.voiceRoom.setAudioQuality(activity.audioQuality);
            } else {
                ToastUtils.showShort("主播未上线");
                // Finishing the activity keeps the user out of a room they could not join.
                activity.finish();
            }
        }
    }
