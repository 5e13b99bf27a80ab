/*
 * Handles the room-info reply that starts the host's room. On code 0 it parses the body into
 * VoiceRoomDataBean, fills the header views and inserts the room notice as the first chat message.
 * It then sets the audio quality, passes the host's nick and picture to the voice room and calls
 * createRoom. Other codes show msg as a toast, and a body that fails JSON parsing is only printed.
 */
package com.torteren.secondmoveliveproject.activity;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.bean.VoiceRoomDataBean;
import com.torteren.secondmoveliveproject.utils.ImageUtils;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

final class VoiceRoomInfoCallback extends SimpleCallBack<String> {

    final VoiceRoomMasterActivity roomActivity;

    VoiceRoomInfoCallback(VoiceRoomMasterActivity activity) {
        this.roomActivity = activity;
    }

    @Override
    public final void onError(ApiException e) {
        // A failed request hides the loading indicator and tells why; the room header stays unfilled.
        roomActivity.hideLoading();
        ToastUtils.showShort(e.getMessage());
    }

    @Override
    public final void onSuccess(String data) {
        roomActivity.hideLoading();

        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.getInt("code") == 0) {
                Gson gson = new Gson();
                roomActivity.roomData = gson.fromJson(data, VoiceRoomDataBean.class);
                // Every value is concatenated onto "", so a null field becomes the text "null"
                // instead of throwing.
                ImageUtils.loadImage(roomActivity, "" + roomActivity.roomData.getData().getRoombeiimg(), roomActivity.iv_roonBeijing);
                ImageUtils.loadImage(roomActivity, "" + roomActivity.roomData.getData().getPic(), roomActivity.room_heard_imageview);
                roomActivity.tv_room_Name.setText("" + roomActivity.roomData.getData().getRoomname());
                roomActivity.tv_RoomID.setText("ID：" + roomActivity.roomData.getData().getRoomcode());
                roomActivity.tv_RoomPeopleNum.setText("" + roomActivity.roomData.getData().getOnlinenum());
                // The room notice is shown as the first chat message
                RoomMessageDataBean.MessageDataBean noticeMessage = new RoomMessageDataBean.MessageDataBean();
                // The notice text comes from the room data, while picture, user ids, name and sex
                // are the host's own, with currentUserId as the IM id.
                noticeMessage.setMessage("" + roomActivity.roomData.getData().getRoomnotice());
                noticeMessage.setPic("" + roomActivity.userDataBean.pic);
                noticeMessage.setUserid("" + roomActivity.userDataBean.userId);
                noticeMessage.setMessageType(5);
                noticeMessage.setName("" + roomActivity.userDataBean.nick);
                noticeMessage.setTXuserId("" + roomActivity.currentUserId);
                noticeMessage.setSex("" + roomActivity.userDataBean.sex);
                (new Gson()).toJson(noticeMessage);
                // Inserting at index 0 puts the notice above any messages already in the list.
                roomActivity.messageList.add(0, noticeMessage);
                roomActivity.messageAdapter.notifyDataSetChanged();
                // seatsPending is cleared before the room is created, and SeatListCallback sets it
                // again once it has asked for seat profiles.
                roomActivity.seatsPending = false;
                // This is the value VoiceCreateRoomCallback later passes to setAudioQuality.
                roomActivity.audioQuality = 20;
                // The host's nick and picture go to the voice room before createRoom is called,
                // with an empty third argument.
                roomActivity.voiceRoom.updateUser("" + roomActivity.userDataBean.nick, "" + roomActivity.userDataBean.pic, "");
                VoiceRoomMasterActivity.createRoom(roomActivity);
            } else {
                ToastUtils.showShort(jsonObject.getString("msg"));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

    }
}
