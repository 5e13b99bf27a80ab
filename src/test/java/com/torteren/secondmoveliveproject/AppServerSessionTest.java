package com.torteren.secondmoveliveproject;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The replacement server's session rule, as the mine tab's APP_getMessage call meets it. */
@RunWith(RobolectricTestRunner.class)
public class AppServerSessionTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void getMessageAnswersTheSignedInUsersProfile() throws Exception {
        JsonObject user = TestServer.signIn(app, 1);
        JSONObject answer = new JSONObject(getMessage());
        assertEquals(0, answer.getInt("code"));
        assertEquals(user.get("id").getAsInt(), answer.getJSONObject("data").getInt("id"));
        assertEquals(user.get("nick").getAsString(), answer.getJSONObject("data").getString("nick"));
    }

    @Test
    public void getMessageWithAnUnknownTokenAnswersInvalidSession() throws Exception {
        TestServer.get();
        SharedPreferencesUtils.saveString(app, "token", "expired");
        assertEquals(1001, new JSONObject(getMessage()).getInt("code"));
    }

    private static String getMessage() {
        String[] body = new String[1];
        EasyHttp.post(BaseNetWorkAllApi.APP_getMessage).accessToken(true).timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        body[0] = e.getMessage();
                    }

                    @Override
                    public void onSuccess(String s) {
                        body[0] = s;
                    }
                });
        TestServer.await();
        return body[0];
    }
}
