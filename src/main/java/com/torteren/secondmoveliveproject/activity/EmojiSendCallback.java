/*
 * Handles the outcome of sending an emoji room message. Each instance keeps the message bean it
 * was built with, so that on a zero result code it can hand that bean back to the host activity
 * (onEmojiMessageSent for video, handleEmojiMessage for voice). Any other code is logged with its
 * description, and a failure toast is shown. The outer class plugs into RoomMessageSender for the
 * video room host, and the nested Voice class plugs into VoiceRoomCallback for the voice room
 * host.
 */
package com.torteren.secondmoveliveproject.activity;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.messaging.RoomMessageSender;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomCallback;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

/**
 * 回调
 */
class EmojiSendCallback implements RoomMessageSender.SendCallback {
    private final VideoLiveRoomMasterActivity activity;
    /**
     * The message given at construction, passed unchanged to the activity on success.
     */
    private final RoomMessageDataBean.MessageDataBean bean;

    EmojiSendCallback(VideoLiveRoomMasterActivity activity, RoomMessageDataBean.MessageDataBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onResult(int code, String error) {
        if (code == 0) {
            //发送消息成功
            activity.onEmojiMessageSent(bean);
        } else {
            //发送消息失败
            Log.e("==表情发送失败==", code + "==加入房间==" + error);
            ToastUtils.showShort("表情发送失败!");
        }
    }

    static final class Voice implements VoiceRoomCallback.ResultCallback {
        final VoiceRoomMasterActivity activity;
        final RoomMessageDataBean.MessageDataBean messageDataBean;

        Voice(VoiceRoomMasterActivity activity, RoomMessageDataBean.MessageDataBean messageDataBean) {
            this.activity = activity;
            this.messageDataBean = messageDataBean;
        }

        @Override
        public final void onCallback(int code, String msg) {
            if (code == 0) {
                Log.e("==表情发送成功==", code + "====" + msg);
                activity.handleEmojiMessage(messageDataBean);
                return;
            }
            Log.e("==表情发送失败==", code + "====" + msg);
            ToastUtils.showShort("表情发送失败!");
        }
    }
}
