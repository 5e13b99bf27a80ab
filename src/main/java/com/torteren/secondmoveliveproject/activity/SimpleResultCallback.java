/*
 * Generic response handler for the video room host whose visible effect is hiding the loading
 * indicator on success and on error. On success the response JSON is parsed and, for code 0, its
 * data field is read; parse errors are only printed.
 */
package com.torteren.secondmoveliveproject.activity;

import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 简单的网络回调
 */
class SimpleResultCallback extends SimpleCallBack {
    private final VideoLiveRoomMasterActivity activity;

    SimpleResultCallback(VideoLiveRoomMasterActivity activity) {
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
                String data = jsonObject.getString("data");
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
