/*
 * Receives the result of the host taking a seat after the room is created. Code 0 selects and
 * enables the mic button, and any other code is logged and shown as a long toast.
 */
package com.torteren.secondmoveliveproject.activity;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomCallback;

final class TakeHostSeatCallback implements VoiceRoomCallback.ResultCallback {
    final VoiceRoomMasterActivity roomActivity;

    TakeHostSeatCallback(VoiceRoomMasterActivity activity) {
        this.roomActivity = activity;
    }

    @Override
    public final void onCallback(int code, String msg) {
        if (code == 0) {
            roomActivity.btn_mic.setSelected(true);
            roomActivity.btn_mic.setEnabled(true);
        } else {
            Log.e("===主播占座失败==", "" + code + "===" + msg);
            ToastUtils.showLong("主播占座失败");
        }

    }
}
