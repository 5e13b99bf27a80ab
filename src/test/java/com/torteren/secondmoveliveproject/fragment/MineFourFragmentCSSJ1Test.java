/*
 * Tests the profile tab of MainActivity: header and stored user, loss of session, daily sign-in,
 * the do-not-disturb switch, youth mode, account write-off, the incomplete-profile prompt, the
 * beauty kit download and the menu entries. open() signs a test user in and keeps the returned
 * record in user. It then builds MainActivity, taps the last tab in ll_tabs and awaits the server.
 * Later assertions read user again to see changes made on the server side. click() idles one
 * second before each tap and awaits after it. assertStarted takes the next started intent and
 * checks its target class.
 */
package com.torteren.secondmoveliveproject.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.LinearLayout;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cosmos.YZBeautyActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.stx.xhb.xbanner.XBanner;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DataBaseManager;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.secondmoveliveproject.TestServer;
import com.torteren.secondmoveliveproject.activity.FollowersAndFansActivity;
import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.dongtai.MyDynamicListActivity;
import com.torteren.secondmoveliveproject.activity.home.WebViewActivity;
import com.torteren.secondmoveliveproject.activity.login.QuickLoginActivity;
import com.torteren.secondmoveliveproject.activity.mine.EditDataActivity;
import com.torteren.secondmoveliveproject.activity.mine.LiveRuleActivity;
import com.torteren.secondmoveliveproject.activity.mine.SettingActivity;
import com.torteren.secondmoveliveproject.activity.mine.VipNewActivity;
import com.torteren.secondmoveliveproject.dialog.SignInDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MineFourFragmentCSSJ1Test {
    private final Application app = RuntimeEnvironment.getApplication();
    private JsonObject user;

    /**
     * Tests assert on this object after server calls, for example jinbi rising by 10 after signing
     * in, so it is read as the server's own record and not as a copy.
     */
    private MainActivity open(int userId) {
        user = TestServer.signIn(app, userId);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout tabs = activity.findViewById(R.id.ll_tabs);
        // The last child of the tab bar is the tab under test.
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        TestServer.await();
        return activity;
    }

    private void click(Activity activity, int id) {
        // One simulated second passes before every tap, and the server is awaited after it, so
        // repeated taps on one view in a test are spaced apart and each sees the previous answer.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(id).performClick();
        TestServer.await();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity takes each intent off the queue, so successive calls check successive
     * starts in order.
     */
    private Intent assertStarted(Class<?> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void theProfileFillsTheHeaderTheStoredUserAndTheImProfile() {
        MainActivity activity = open(10001);
        assertEquals("小林", text(activity, R.id.tv_nicheng));
        assertEquals("ID：880001", text(activity, R.id.tv_usercodeid));
        UserDataBean stored = DataBaseManager.getInstance(app, "USER_DATA_BEAN").userDataBeanDao.loadAll().get(0);
        assertEquals(user.get("jinbi").getAsString(), stored.jinbi);
        // The one-element array lets the anonymous callback hand back its result. onError stores
        // the description, so a failure shows in the equality message instead of a bare null.
        String[] imNick = {null};
        V2TIMManager.getInstance().getUsersInfo(Collections.singletonList("10001"), new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> users) {
                imNick[0] = users.get(0).getNickname();
            }

            @Override
            public void onError(int code, String desc) {
                imNick[0] = desc;
            }
        });
        ShadowLooper.idleMainLooper();
        assertEquals("小林", imNick[0]);
    }

    @Test
    public void aLostSessionSignsOutToTheLoginScreen() {
        TestServer.get();
        // No user is signed in and the stored token is "expired". Opening the tab must then reach
        // the login screen, finish the main activity, toast the expiry message and leave the local
        // user table empty.
        SharedPreferencesUtils.saveString(app, "token", "expired");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout tabs = main.findViewById(R.id.ll_tabs);
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        TestServer.await();
        assertStarted(QuickLoginActivity.class);
        assertTrue(main.isFinishing());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(DataBaseManager.getInstance(app, "USER_DATA_BEAN").userDataBeanDao.loadAll().isEmpty());
    }

    @Test
    public void signingInShowsTheAwardedCoinsOnceADay() {
        // Removing 10003's entry from signIns makes the first sign-in of this test a fresh one;
        // the same removal before the third tap allows a new dialog again.
        TestServer.get().db.getAsJsonObject("signIns").remove("10003");
        MainActivity activity = open(10003);
        int coins = user.get("jinbi").getAsInt();
        click(activity, R.id.ll_signIn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SignInDialog && dialog.isShowing());
        assertEquals("恭喜您获得10金币", ((TextView) dialog.findViewById(R.id.tv_title_sign)).getText().toString());
        // The award is added to the server's record of the user: 10 more coins than before the
        // tap.
        assertEquals(coins + 10, user.get("jinbi").getAsInt());
        dialog.findViewById(R.id.iv_shouru).performClick();
        assertFalse(dialog.isShowing());
        click(activity, R.id.ll_signIn);
        assertEquals("今天已经签到过了，明天再来吧", ShadowToast.getTextOfLatestToast());
        TestServer.get().db.getAsJsonObject("signIns").remove("10003");
        click(activity, R.id.ll_signIn);
        // The third dialog is closed through its close icon, the other way out besides iv_shouru.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_closeIcon).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theDisturbIconFollowsTheServer() {
        MainActivity activity = open(10003);
        click(activity, R.id.iv_disturb);
        // The first tap sets isdisturb to 2 with the open icon, and the second sets it back to 1
        // with the closed icon, so the icon follows the server's value each time.
        assertEquals(2, user.get("isdisturb").getAsInt());
        ImageView icon = activity.findViewById(R.id.iv_disturb);
        assertEquals(R.drawable.mine_switch_open, shadowOf(icon.getDrawable()).getCreatedFromResId());
        click(activity, R.id.iv_disturb);
        assertEquals(1, user.get("isdisturb").getAsInt());
        assertEquals(R.drawable.mine_switch_close, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void youthModeReportsOnlyARefusal() {
        MainActivity activity = open(10001);
        click(activity, R.id.llYouthMode);
        // A normal youth-mode answer shows no toast at all; only the refusal below puts the
        // server's message in a toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        AppServer.Handler real = TestServer.get().register(BaseNetWorkAllApi.APP_YOUTH_MODE_STATUS, (p, s) -> AppServer.fail(3, "青少年模式暂不可用"));
        try {
            click(activity, R.id.llYouthMode);
            assertEquals("青少年模式暂不可用", ShadowToast.getTextOfLatestToast());
        } finally {
            TestServer.get().register(BaseNetWorkAllApi.APP_YOUTH_MODE_STATUS, real);
        }
    }

    @Test
    public void aConfirmedWriteOffRemovesTheAccountAndSignsOut() {
        // The users array is deep-copied and put back in finally, because the write-off removes
        // 10003's record and later tests sign that user in again.
        JsonArray users = TestServer.get().db.getAsJsonArray("users").deepCopy();
        try {
            MainActivity activity = open(10003);
            click(activity, R.id.llLogout);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(app.getString(R.string.write_off), ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
            dialog.findViewById(R.id.tv_confirm).performClick();
            TestServer.await();
            // The account counts as removed when no users entry still holds the token token-10003.
            assertFalse(TestServer.get().db.getAsJsonArray("users").toString().contains("token-10003"));
            assertStarted(QuickLoginActivity.class);
            assertTrue(activity.isFinishing());
            // After signing out, the stored token must read as empty, the given default.
            assertEquals("", SharedPreferencesUtils.getString(app, "token", ""));
        } finally {
            TestServer.get().db.add("users", users);
        }
    }

    @Test
    public void anIncompleteProfileIsPromptedToTheEditor() {
        // User 10002's profile makes the completion dialog show as soon as the tab is opened, with
        // no tap.
        open(10002);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请完善个人形象照片，视频墙信息", ((TextView) dialog.findViewById(R.id.tvContent)).getText().toString());
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertStarted(EditDataActivity.class);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theBeautyKitIsDownloadedThenOpened() throws Exception {
        MainActivity activity = open(10001);
        File cosmos = new File(activity.getExternalCacheDir(), "cosmos.zip");
        File model = new File(activity.getExternalCacheDir(), "model-all.zip");
        // Both archives are deleted first so the tap has to download them again.
        cosmos.delete();
        model.delete();
        click(activity, R.id.ll_meiyan);
        // Polls at most 500 times, 10 ms apart (about 5 seconds), idling the looper each time so
        // main-thread callbacks run, until model-all.zip exists. The extra idle afterwards runs
        // work posted after the last check.
        for (int i = 0; i < 500 && !model.exists(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        assertStarted(YZBeautyActivity.class);
        assertTrue(cosmos.exists() && model.exists());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void menuEntriesOpenTheirScreens() {
        MainActivity activity = open(10001);
        // Each row holds the view to tap, the expected activity, an extra key and its expected
        // value; a null key skips the extra check.
        Object[][] entries = {
                {R.id.ll_vip, VipNewActivity.class, null, null},
                {R.id.ll_editData, PersonalDetailsActivity.class, "isSelfOrOther", "self"},
                {R.id.rl_fensi, FollowersAndFansActivity.class, "isFollowerOrFans", "Fans"},
                {R.id.rl_dongtaiMine, MyDynamicListActivity.class, "userId", "10001"},
                {R.id.ll_setting, SettingActivity.class, null, null},
                {R.id.ll_yinsixieyi, WebViewActivity.class, "url", BaseNetWorkAllApi.HTML_PRIVACY_AGREEMENT},
                {R.id.ll_service, WebViewActivity.class, "title", "客服"},
        };
        for (Object[] entry : entries) {
            click(activity, (Integer) entry[0]);
            Intent intent = assertStarted((Class<?>) entry[1]);
            if (entry[2] != null) {
                assertEquals(entry[3], intent.getStringExtra((String) entry[2]));
            }
        }
        // Five simulated seconds pass before the banner's first page is tapped; that page must
        // start LiveRuleActivity with tag "3".
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        XBanner banner = activity.findViewById(R.id.xBanner);
        ((ViewPager) banner.getChildAt(0)).getChildAt(0).performClick();
        assertEquals("3", assertStarted(LiveRuleActivity.class).getStringExtra("tag"));
    }
}
