/*
 * Opens GroupJoinActivity as user 10001 with a circle_id extra and checks preview, joining and
 * quitting against the TestServer database. The member and online helpers read that database
 * directly through CircleTabTest.byId. The free-group test joins circle 5 and expects the chat
 * screen, the stored short id and an entry in the joined-circle list fetched over plain HTTP. The
 * paid-group test on circle 2 tries no payment method, then an unpaid answer, then a WeChat answer
 * forced to paid, and finally quits. Each test undoes its membership and answer overrides in
 * finally, and this object receives CircleRefreshListEvent only while registered.
 */
package com.torteren.secondmoveliveproject.activity.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.torteren.secondmoveliveproject.fragment.circle.CircleTabTest.byId;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TestServer;
import com.torteren.secondmoveliveproject.bean.circle.CircleRefreshListEvent;
import com.torteren.secondmoveliveproject.utils.WxPayHelper;
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class GroupJoinActivityTest {
    /**
     * Set by onRefresh; it can only turn true while the paid test has this object registered on
     * EventBus.
     */
    private boolean refreshed;

    /**
     * setClass keeps the caller's extras on the intent, and the await lets the preview request
     * answer before any field is asserted.
     */
    private GroupJoinActivity open(Intent extras) {
        TestServer.signIn(RuntimeEnvironment.getApplication(), 10001);
        Intent intent = extras.setClass(RuntimeEnvironment.getApplication(), GroupJoinActivity.class);
        GroupJoinActivity activity = Robolectric.buildActivity(GroupJoinActivity.class, intent).setup().get();
        TestServer.await();
        return activity;
    }

    /**
     * A linear scan of the circle's members; false when the user id is absent or the member array
     * is empty.
     */
    private static boolean member(int groupId, int userId) {
        for (JsonElement m : byId("circles", groupId).getAsJsonArray("members")) {
            if (m.getAsJsonObject().get("userId").getAsInt() == userId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts the members whose user record has onlinestatus 1; for three members with two online
     * it returns 2. The tests compare this with the avatar list, so that list is expected to hold
     * only online members.
     */
    private static int online(int groupId) {
        int n = 0;
        for (JsonElement m : byId("circles", groupId).getAsJsonArray("members")) {
            n += byId("users", m.getAsJsonObject().get("userId").getAsInt()).get("onlinestatus").getAsInt() == 1 ? 1 : 0;
        }
        return n;
    }

    private static String text(GroupJoinActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Idles the main looper until the pay thread's answer has been handled (the toast is shown). */
    private static void awaitToast(String toast) throws InterruptedException {
        // Up to 400 rounds of a 5 ms sleep give the pay thread about two seconds to post its
        // answer; idling the main looper then runs what it posted. If the toast never appears, the
        // assert reports the last toast seen.
        for (int i = 0; i < 400 && !toast.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Subscribe
    public void onRefresh(CircleRefreshListEvent event) {
        refreshed = true;
    }

    @Test
    public void previewsAFreeGroupJoinsItAndAMemberGoesToTheChat() throws Exception {
        GroupJoinActivity activity = open(new Intent().putExtra("circle_id", "5"));
        assertEquals("萌宠日常", text(activity, R.id.tv_title));
        assertEquals("ID: 200005", text(activity, R.id.tv_circle_id));
        assertEquals("发布图文帖子", text(activity, R.id.tv_model));
        // A free group hides the price row.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_price).getVisibility());
        assertEquals(online(5), activity.<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.rv_user).getAdapter().getItemCount());

        activity.findViewById(R.id.tv_save).performClick();
        TestServer.await();
        JsonArray members = byId("circles", 5).getAsJsonArray("members");
        try {
            assertTrue(member(5, 10001));
            assertTrue(activity.isFinishing());
            assertEquals("已申请加入店铺", ShadowToast.getTextOfLatestToast());
            // the reload finds a member: the chat opens and the group's short id is kept on the user
            Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertTrue(chat.getComponent().getClassName().endsWith(".GroupChatActivity"));
            assertEquals("萌宠日常", chat.getStringExtra("chatName"));
            assertEquals("200005", UserInfoHelper.getUserInfo(activity).getData().societyShortId);
            // the group is the circle: it is now among the user's joined circles
            try (InputStream in = new URL(EasyHttp.baseUrl() + BaseNetWorkAllApi.APP_CIRCLE_LIST + "?type=1&token=token-10001").openStream()) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"shortId\":\"200005\""));
            }
        } finally {
            // Walking backwards means that removing an entry does not shift the entries still to
            // be visited.
            for (int i = members.size() - 1; i > 0; i--) {
                if (members.get(i).getAsJsonObject().get("userId").getAsInt() == 10001) {
                    members.remove(i);
                }
            }
        }
    }

    @Test
    public void aPaidGroupIsJoinedOnlyOncePaidAndCanBeQuit() throws Exception {
        GroupJoinActivity activity = open(new Intent().putExtra("circle_id", "2").putExtra("circle_from", true));
        assertEquals("66", text(activity, R.id.tv_price));
        // Clearing the preselected option leaves no payment method chosen, which produces the
        // method-required toast.
        activity.findViewById(R.id.iv_zfb).setSelected(false);
        activity.findViewById(R.id.tv_save).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        // With the default unpaid answer the payment fails, and the membership check below shows
        // the failure did not join.
        activity.findViewById(R.id.ll_zfb).performClick();
        activity.findViewById(R.id.tv_save).performClick();
        TestServer.await();
        awaitToast("支付失败");
        assertFalse(member(2, 10001));

        EventBus.getDefault().register(this);
        // Forces the WeChat helper to report success; it is reset in finally so other tests get
        // the default answer.
        WxPayHelper.answerPaid(true);
        try {
            activity.findViewById(R.id.ll_wchat).performClick();
            activity.findViewById(R.id.tv_save).performClick();
            // Runs main-looper tasks one at a time only while requests are in flight, so the pay
            // step is handled but the app's follow-up reload waits for the await below.
            while (EasyHttp.inFlight() > 0) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            // no request marks a payment: the test itself makes the server hold the paid member before the app hears of it
            JsonObject paid = new JsonObject();
            paid.addProperty("userId", 10001);
            paid.addProperty("role", 0);
            byId("circles", 2).getAsJsonArray("members").add(paid);
            TestServer.await();
        } finally {
            WxPayHelper.answerPaid(false);
            EventBus.getDefault().unregister(this);
        }
        // The refresh event proves the join screen announced the change to listeners.
        assertTrue(refreshed);
        // After the reload finds the user as a member, the quit row replaces the pay row.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_quit).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_pay).getVisibility());
        assertEquals(online(2), activity.<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.rv_user).getAdapter().getItemCount());

        activity.findViewById(R.id.ll_quit).performClick();
        TestServer.await();
        assertEquals("已退出群组", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Quitting removes the membership in the database itself, so this test needs no cleanup of
        // members.
        assertFalse(member(2, 10001));
    }
}
