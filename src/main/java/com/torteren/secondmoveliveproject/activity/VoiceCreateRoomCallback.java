/*
 * Continues room start-up when creation reports code 0. It saves an online flag in shared
 * preferences, shows the seats, and applies the audio quality that VoiceRoomInfoCallback set. It
 * then takes the host seat and calls readSeats, and any other code does nothing.
 */
package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomCallback;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;

final class VoiceCreateRoomCallback implements VoiceRoomCallback.ResultCallback {
    final VoiceRoomMasterActivity roomActivity;

    VoiceCreateRoomCallback(VoiceRoomMasterActivity activity) {
        this.roomActivity = activity;
    }

    @Override
    public final void onCallback(int code, String msg) {
        if (code == 0) {
            SharedPreferencesUtils.saveBoolean(roomActivity, "Save_Master_isOnline", true);
            VoiceRoomMasterActivity.showSeats(roomActivity);
            roomActivity.voiceRoom.setAudioQuality(roomActivity.audioQuality);
            VoiceRoomMasterActivity.takeHostSeat(roomActivity);
            VoiceRoomMasterActivity.readSeats(roomActivity);
        }

    }
}
