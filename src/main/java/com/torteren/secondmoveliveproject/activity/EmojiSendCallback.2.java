package com.torteren.secondmoveliveproject.activity;

import android.util.Log;

import com.blankj.utilcode.util.i;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomCallback;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

/**
 * Result handler for sending an emoji message. The message is applied locally only after the send
 * reports success.
 */
final class EmojiSendCallback implements VoiceRoomCallback.ResultCallback {
    final VoiceRoomMasterActivity activity;
    final RoomMessageDataBean.MessageDataBean messageDataBean;

    EmojiSendCallback(VoiceRoomMasterActivity voiceRoomMasterActivity, RoomMessageDataBean.MessageDataBean messageDataBean) {
        this.activity = voiceRoomMasterActivity;
        this.messageDataBean = messageDataBean;
    }

    @Override // com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomCallback.ResultCallback
    public final void onCallback(int code, String str) {
        // Code 0 means success. Any other code skips local handling, so a failed emoji never
        // appears in the room.
        if (code == 0) {
            Log.e("==表情发送成功==", code + "====" + str);
            activity.handleEmojiMessage(messageDataBean);
            return;
        }
        Log.e("==表情发送失败==", code + "====" + str);
        i.u("表情发送失败!");
    }
}
