/*
 * Handles a user-info response for the video room host. The loading indicator is hidden; a code-0
 * response is mapped with Gson into roomUserDataBean and onUserInfoLoaded is called, while any
 * other code shows the server's msg as a toast.
 */
package com.torteren.secondmoveliveproject.activity;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.bean.RoomUserDataBean;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息的回调
 */
class UserInfoCallback extends SimpleCallBack {
    /**
     * Set to true in the constructor and never changed in this class, so onUserInfoLoaded always
     * receives true.
     */
    private boolean refresh;
    private final VideoLiveRoomMasterActivity activity;

    UserInfoCallback(VideoLiveRoomMasterActivity activity) {
        this.activity = activity;
        this.refresh = true;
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
                // roomUserDataBean is replaced before the activity is notified, so
                // onUserInfoLoaded reads the new data.
                activity.roomUserDataBean = gson.fromJson(json, RoomUserDataBean.class);
                activity.onUserInfoLoaded(refresh);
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
