package com.torteren.secondmoveliveproject;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DataBaseManager;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.io.UncheckedIOException;

import appserver.AppServer;
import butterknife.internal.DebouncingOnClickListener;

/** The replacement server in the test JVM, a seeded user's session on the device, and waiting for replies. */
public final class TestServer {
    private static AppServer server;

    private TestServer() {
    }

    /** The running server, started once on a free port with app.server.url pointing at it. */
    public static synchronized AppServer get() {
        // ButterKnife's click guard is static: a test that ended right after a bound click left it shut.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (server == null) {
            try {
                server = AppServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("app.server.url", server.url(""));
        }
        return server;
    }

    /** Stores a seeded user's session (token, "userId", profile, user row) as a signed-in device holds it; by index in seed users, or by id. */
    public static JsonObject signIn(Context context, int userIndexOrId) {
        JsonObject user = null;
        int i = 0;
        for (JsonElement u : get().db.getAsJsonArray("users")) {
            if (i++ == userIndexOrId || u.getAsJsonObject().get("id").getAsInt() == userIndexOrId) {
                user = u.getAsJsonObject();
                break;
            }
        }
        SharedPreferencesUtils.saveString(context, "token", user.get("token").getAsString());
        SharedPreferencesUtils.saveInt(context, "userId", user.get("id").getAsInt());
        JsonObject profile = new JsonObject();
        profile.addProperty("code", 0);
        profile.add("data", user);
        UserInfoHelper.saveUserInfo(context, profile.toString());
        UserDataBean stored = new UserDataBean();
        stored.userId = user.get("id").getAsInt();
        stored.token = user.get("token").getAsString();
        stored.nick = user.get("nick").getAsString();
        stored.pic = user.get("pic").getAsString();
        stored.sex = user.get("sex").getAsString();
        DataBaseManager.getInstance(context, "USER_DATA_BEAN").userDataBeanDao.insertOrReplace(stored);
        V2TIMManager.getInstance().login(user.get("tengxuncode").getAsString(), "", null);
        return user;
    }

    /** Runs the main looper until every EasyHttp request has been answered and called back (at most 5 s). */
    public static void await() {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            boolean handedOn = EasyHttp.inFlight() == 0;
            ShadowLooper.idleMainLooper();
            if (handedOn && EasyHttp.inFlight() == 0) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(EasyHttp.inFlight() + " requests still unanswered");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The latest toast's text: a plain toast's, or the text in the view of one that utilcode's ToastUtils shows. */
    public static String toastText() {
        String text = ShadowToast.getTextOfLatestToast();
        Toast toast = ShadowToast.getLatestToast();
        if (text != null || toast == null) {
            return text;
        }
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
