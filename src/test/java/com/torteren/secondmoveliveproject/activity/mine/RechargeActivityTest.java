/*
 * Drives RechargeActivity as user 10003 through a controller kept in a field, so text lookups,
 * clicks and pause/resume reach the same instance. The tests cover how the preset grid and a typed
 * amount feed the diamond total, and an amount typed before the presets load. They also cover the
 * checks made before paying, Alipay results set through PayTask.answerPaid, the WeChat H5 page,
 * and the back target chosen by the identity extra. diamonds reads a balance from the server
 * database, and until polls a condition while letting server work finish.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TestServer;
import com.torteren.secondmoveliveproject.activity.VoiceRoomMasterActivity;
import com.torteren.secondmoveliveproject.activity.home.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {
    private ActivityController<RechargeActivity> controller;

    /**
     * setup runs the activity through create, start and resume; the await and idle that follow let
     * the presets load and show.
     */
    private RechargeActivity open(String identity) {
        TestServer.signIn(RuntimeEnvironment.getApplication(), 10003);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class).putExtra("identity", identity);
        controller = Robolectric.buildActivity(RechargeActivity.class, intent).setup();
        TestServer.await();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    private void click(int id) {
        controller.get().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Reads the diamond balance of the third user record in the server database, so payment
     * results can be compared with the stored balance.
     */
    private static long diamonds() {
        return TestServer.get().db.getAsJsonArray("users").get(2).getAsJsonObject().get("diamonds").getAsLong();
    }

    /**
     * Up to 500 rounds, each waiting on the server and sleeping 10 ms; if the condition never
     * holds, the final assert fails.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            TestServer.await();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void presetsFillTheAmountAndTypingRecomputesIt() {
        RechargeActivity activity = open(null);
        // At a 1 to 10 ratio the first preset of 6 gives 60 diamonds plus a bonus of 0.
        assertEquals("充值比例 1：10", text(R.id.tv_chongzhiBL));
        assertEquals(String.valueOf(diamonds()), text(R.id.tv_zhuanshi));
        assertEquals("6", text(R.id.et_money_shuru));
        assertEquals("60 + 0", text(R.id.tv_zhuanshiAll));
        RecyclerView grid = activity.findViewById(R.id.recy_money_view);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_money_item).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("30", text(R.id.et_money_shuru));
        // Preset 1 fills 30, giving 300 diamonds plus its bonus of 10.
        assertEquals("300 + 10", text(R.id.tv_zhuanshiAll));
        ((TextView) activity.findViewById(R.id.et_money_shuru)).setText("12.5");
        ShadowLooper.idleMainLooper();
        // A typed 12.5 gives 125 with no bonus part, and the preset selection is cleared to -1.
        assertEquals("125", text(R.id.tv_zhuanshiAll));
        assertEquals(-1, activity.selectedIndex);
        // Coming back after a smaller amount was typed reloads the first preset.
        controller.pause().resume();
        TestServer.await();
        ShadowLooper.idleMainLooper();
        assertEquals("6", text(R.id.et_money_shuru));
    }

    @Test
    public void anAmountTypedBeforeThePresetsLoadOrALoneDotIsTaken() {
        TestServer.signIn(RuntimeEnvironment.getApplication(), 10003);
        // Only create and start run here, so the presets have not loaded when 5 is typed; after
        // resume the first preset of 6 replaces it.
        controller = Robolectric.buildActivity(RechargeActivity.class).create().start();
        ((TextView) controller.get().findViewById(R.id.et_money_shuru)).setText("5");
        controller.resume().visible();
        TestServer.await();
        ShadowLooper.idleMainLooper();
        assertEquals("6", text(R.id.et_money_shuru));
        ((TextView) controller.get().findViewById(R.id.et_money_shuru)).setText(".");
        assertEquals("60 + 0", text(R.id.tv_zhuanshiAll));
    }

    @Test
    public void payingNeedsAnAmountAndTheAgreementWhichOpensOnTap() throws Exception {
        RechargeActivity activity = open(null);
        ((TextView) activity.findViewById(R.id.et_money_shuru)).setText("");
        // The empty-amount toast is read before any idling, so it is shown during the click
        // itself.
        activity.findViewById(R.id.tv_queding).performClick();
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        click(R.id.tv_queding);
        assertEquals("请先勾选用户和隐私协议", ShadowToast.getTextOfLatestToast());
        click(R.id.tv_accept);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(BaseNetWorkAllApi.HTML_VIP_AGREEMENT, page.getStringExtra("url"));
        assertEquals("充值协议", page.getStringExtra("title"));
        // The agreement page is fetched from the server to show that the URL serves the agreement
        // text.
        try (InputStream in = new URL(page.getStringExtra("url")).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("充值协议"));
        }
    }

    @Test
    public void alipayUnpaidFailsAndAPaidAnswerIsNoFailure() throws Exception {
        open(null);
        ((CheckBox) controller.get().findViewById(R.id.chckBox)).setChecked(true);
        long before = diamonds();
        click(R.id.tv_queding);
        // With the default unpaid answer the payment fails and the stored balance stays the same.
        until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, diamonds());
        // Clearing toasts lets the null check below prove that the paid run showed no failure
        // toast.
        ShadowToast.reset();
        PayTask.answerPaid(true);
        try {
            click(R.id.tv_queding);
            // A successful payment is only logged under this tag, and the balance stays unchanged
            // until the server records it.
            until(() -> !ShadowLog.getLogsForTag("===支付成功===").isEmpty());
        } finally {
            PayTask.answerPaid(false);
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(before, diamonds());
    }

    @Test
    public void wechatOpensTheH5PayPageOrToastsTheRefusal() {
        RechargeActivity activity = open(null);
        // Choosing WeChat makes pay open a view intent to the server's H5 pay page with an order
        // number.
        click(R.id.ll_weixin);
        ((CheckBox) activity.findViewById(R.id.chckBox)).setChecked(true);
        click(R.id.tv_queding);
        TestServer.await();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().contains("/html/wxpay?out_trade_no="));
        ((TextView) activity.findViewById(R.id.et_money_shuru)).setText("0");
        click(R.id.tv_queding);
        TestServer.await();
        ShadowLooper.idleMainLooper();
        assertEquals("充值金额有误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backReturnsToTheRoomTheIdentityNames() {
        // With the identity "master", back starts VoiceRoomMasterActivity before finishing; with
        // "VideoMaster", the back key finishes without starting anything. Each open replaces the
        // controller.
        RechargeActivity activity = open("master");
        click(R.id.rl_back);
        assertEquals(VoiceRoomMasterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        activity = open("VideoMaster");
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
