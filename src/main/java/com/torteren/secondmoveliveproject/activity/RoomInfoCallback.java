/*
 * Handles the room-detail response for the video room host. On code 0, Gson maps the response into
 * roomDataBean, which fills the background, avatar, name, room code and online count views. If the
 * last group code from the server differs from roomTxCode, the user leaves that earlier IM group.
 * A type 5 notice message built from the room notice and the host's own profile is then put at the
 * top of the message list. A nonzero code shows the server's msg as a toast, and the loading
 * indicator is hidden on success and on error.
 */
package com.torteren.secondmoveliveproject.activity;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.bean.VoiceRoomDataBean;
import com.torteren.secondmoveliveproject.utils.ImageUtils;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络回调
 */
class RoomInfoCallback extends SimpleCallBack {
    private final VideoLiveRoomMasterActivity activity;

    RoomInfoCallback(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object t) {
        String json = (String) t;
        activity.hideLoading();
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.getInt("code");
            if (code == 0) {
                Gson gson = new Gson();
                // Gson maps the whole response, so the bean holds both the code and the data
                // wrapper.
                activity.roomDataBean = gson.fromJson(json, VoiceRoomDataBean.class);
                ImageUtils.loadImage(activity, "" + activity.roomDataBean.getData().getRoombeiimg(), activity.iv_roonBeijing);//背景图片
                ImageUtils.loadImage(activity, "" + activity.roomDataBean.getData().getPic(), activity.room_heard_imageview);//头像
                activity.tv_room_Name.setText("" + activity.roomDataBean.getData().getRoomname());//房间名称
                activity.tv_RoomID.setText("ID：" + activity.roomDataBean.getData().getRoomcode());//房间ID
                activity.tv_RoomPeopleNum.setText(activity.roomDataBean.getData().getOnlinenum() + "");//频道在线人数
                //如果跟上次的房间号不同
                if (activity.roomDataBean.getData().getLastroomtxcode() != Integer.parseInt(activity.roomTxCode)) {
                    // Leaving the group does not block: success does nothing, failure is only
                    // logged, and the rest of the method runs without waiting for either.
                    V2TIMManager.getInstance().quitGroup(activity.roomDataBean.getData().getLastroomtxcode() + "", new V2TIMCallback() {
                        @Override
                        public void onSuccess() {//退出房间成功
                        }

                        @Override
                        public void onError(int code, String desc) {//退出房间失败
                            Log.e("=退出房间失败=", code + "====" + desc);
                        }
                    });
                }
                //房间公告消息
                RoomMessageDataBean.MessageDataBean bean = new RoomMessageDataBean.MessageDataBean();
                bean.setMessage("" + activity.roomDataBean.getData().getRoomnotice());
                bean.setPic("" + activity.userDataBean.pic);
                bean.setUserid("" + activity.userDataBean.userId);
                bean.setMessageType(5);
                bean.setName("" + activity.userDataBean.nick);
                bean.setTXuserId("" + activity.roomTxCode);
                bean.setSex("" + activity.userDataBean.sex);
                Gson messageGson = new Gson();
                messageGson.toJson(bean);
                //添加到消息列表当中
                activity.messageList.add(0, bean);
                activity.messageAdapter.notifyDataSetChanged();
                activity.onMessageListChanged();
            } else {
                String error = jsonObject.getString("msg");
                ToastUtils.showShort(error);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ApiException e) {
        activity.hideLoading();
    }
}
