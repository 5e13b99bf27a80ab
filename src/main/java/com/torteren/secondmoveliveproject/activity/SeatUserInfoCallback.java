/*
 * Handles the server reply when seat user data is loaded, hiding the loading indicator on both
 * error and success. For a JSON body with code 0, it parses the body into RoomUserDataBean on the
 * activity. It then opens the seat action dialog with the takeSeat flag, seat index and mute flag
 * it was built with. Other codes show the server's msg as a toast.
 */
package com.torteren.secondmoveliveproject.activity;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.bean.RoomUserDataBean;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

final class SeatUserInfoCallback extends SimpleCallBack<String> {
    final VoiceRoomMasterActivity roomActivity;
    final boolean takeSeat;
    final int seatIndex;
    final boolean isMute;

    SeatUserInfoCallback(VoiceRoomMasterActivity activity, boolean takeSeat, int seatIndex, boolean isMute) {
        this.roomActivity = activity;
        this.takeSeat = takeSeat;
        this.seatIndex = seatIndex;
        this.isMute = isMute;
    }

    @Override
    public final void onError(ApiException e) {
        roomActivity.hideLoading();
    }

    @Override
    public final void onSuccess(String data) {
        roomActivity.hideLoading();

        try {
            JSONObject jsonObject = new JSONObject(data);
            // A body that is not JSON, or that lacks the code or msg key, raises JSONException.
            // The trace is printed, with no toast and no dialog.
            if (jsonObject.getInt("code") == 0) {
                Gson gson = new Gson();
                roomActivity.userInfoBean = gson.fromJson(data, RoomUserDataBean.class);
                // The follow-up runs only after roomUserData is stored, since handlers such as
                // SeatActionCardClickListener read it.
                VoiceRoomMasterActivity.showSeatActions(roomActivity, takeSeat, seatIndex, isMute);
            } else {
                ToastUtils.showShort(jsonObject.getString("msg"));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

    }
}
