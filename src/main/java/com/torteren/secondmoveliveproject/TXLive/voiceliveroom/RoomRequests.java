/*
 * Posts the voice rooms' requests to the server with access token and time stamp added, each after
 * showing the activity's loading. roomDetails and roomUser hand the raw reply to the caller's
 * callback, which must hide the loading itself. follow uses Reply, which hides the loading and
 * runs its action only when the body's code is 0.
 */
package com.torteren.secondmoveliveproject.TXLive.voiceliveroom;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.bean.RoomUserDataBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.function.Consumer;

/** The rooms' server calls; each shows loading, which its callback hides. */
public class RoomRequests {
    public static void roomDetails(BaseActivity activity, String roomId, SimpleCallBack<String> callBack) {
        activity.showLoading();
        // Nothing here hides the loading; the given callBack has to, for example a Reply.
        EasyHttp.post(BaseNetWorkAllApi.APP_ROOM_DETAILS).params("roomId", roomId)
                .accessToken(true).timeStamp(true).execute(callBack);
    }

    /** A user (by IM id) as the room sees them: RoomUserDataBean. */
    public static void roomUser(BaseActivity activity, String roomId, String txUserId, SimpleCallBack<String> callBack) {
        activity.showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_ROOM_USER_INFO).params("roomId", roomId).params("tengxuncode", txUserId)
                .accessToken(true).timeStamp(true).execute(callBack);
    }

    /** Follows (state "1") or unfollows ("2") a user; on success the user's state follows and then runs. */
    public static void follow(BaseActivity activity, RoomUserDataBean user, String userId, String state, Runnable then) {
        activity.showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_FOLLOW).params("userid", userId).params("type", state)
                .accessToken(true).timeStamp(true).execute(new Reply(activity, body -> {
                    // Runs only when the server's code is 0, so the local follow state changes
                    // only after the server accepted it; state "1" becomes 1.
                    user.getData().setGuanzhuState(Integer.parseInt(state));
                    then.run();
                }));
    }

    /** Hides the loading; hands a success's body on, toasts a refusal's msg. */
    public static class Reply extends SimpleCallBack<String> {
        private final BaseActivity activity;
        private final Consumer<String> onOk;

        public Reply(BaseActivity activity, Consumer<String> onOk) {
            this.activity = activity;
            this.onOk = onOk;
        }

        @Override
        public void onError(ApiException e) {
            // The request itself failed: only the loading is hidden, with no toast and no onOk.
            activity.hideLoading();
        }

        @Override
        public void onSuccess(String body) {
            activity.hideLoading();
            try {
                JSONObject answer = new JSONObject(body);
                // A body like {"code":0,...} runs onOk with the whole body; {"code":3,"msg":"x"}
                // toasts "x"; a body without code, or one that is not JSON, lands in the catch, so
                // neither happens.
                if (answer.getInt("code") == 0) {
                    onOk.accept(body);
                } else {
                    ToastUtils.showShort(answer.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
