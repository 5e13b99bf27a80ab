/*
 * Handles the online-count request for the video room host. The loading indicator is hidden on
 * success and on error; when the JSON has code 0, the zaixian field inside data is shown as the
 * people count.
 */
package com.torteren.secondmoveliveproject.activity;

import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线人数的回调
 */
class OnlineNumCallback extends SimpleCallBack {
    private final VideoLiveRoomMasterActivity activity;

    OnlineNumCallback(VideoLiveRoomMasterActivity activity) {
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
                // The data field is read as a string and parsed again; a missing key throws
                // JSONException, which is only printed and leaves the count unchanged.
                String data = jsonObject.getString("data");
                JSONObject dataObject = new JSONObject(data);
                String zaixian = dataObject.getString("zaixian");
                activity.tv_RoomPeopleNum.setText(String.valueOf(zaixian));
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
