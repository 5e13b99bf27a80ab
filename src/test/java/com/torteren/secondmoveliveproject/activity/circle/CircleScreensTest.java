/*
 * Robolectric tests for the circle screens reached from AnotherCircleActivity: management, guard
 * pricing, posting rules, sign-in list, daily sign-in, paid-dynamic settings and circle switching.
 * Results are checked against TestServer's in-memory JSON db through CircleTabTest.byId, and in
 * some places against toasts and labels. open() clicks a view, asserts which screen the click
 * started and builds that screen from the same intent, so a test can follow a chain of screens.
 * Tests that swap the APP_CIRCLE_MODIFY handler for a failing one, or remove a db record, put them
 * back in finally blocks so later tests see the seeded state.
 */
package com.torteren.secondmoveliveproject.activity.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.torteren.secondmoveliveproject.fragment.circle.CircleTabTest.byId;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TestServer;
import com.torteren.secondmoveliveproject.bean.circle.CircleBean;
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent;
import com.torteren.secondmoveliveproject.fragment.circle.CircleTabTest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class CircleScreensTest {
    /** The circle's home for the seeded user, as the circle lists open it. */
    private static AnotherCircleActivity home(int user, String circleId) {
        // The circle is picked by a string circle_id extra, and the user is signed in before
        // setup() runs the lifecycle.
        TestServer.signIn(RuntimeEnvironment.getApplication(), user);
        AnotherCircleActivity home = Robolectric.buildActivity(AnotherCircleActivity.class,
                new Intent().putExtra("circle_id", circleId)).setup().get();
        TestServer.await();
        return home;
    }

    /** Clicks the view and starts the screen it opens. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Activity from, View view, Class<T> type) {
        view.performClick();
        TestServer.await();
        // The intent is taken from the shadow of the screen that was clicked. A wrong target fails
        // the assertion here, before any build is attempted.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        TestServer.await();
        return screen;
    }

    private static View inDialog(int id) {
        // Looks up the view in whichever dialog was shown last.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private static void click(View view) {
        view.performClick();
        TestServer.await();
    }

    private static boolean on(Activity screen, int switchId) {
        // A switch counts as on when its ImageView drawable was created from mine_switch_open, as
        // recorded by Robolectric's drawable shadow.
        return shadowOf(((ImageView) screen.findViewById(switchId)).getDrawable()).getCreatedFromResId() == R.drawable.mine_switch_open;
    }

    private static CircleManageActivity manage(int user) {
        AnotherCircleActivity home = home(user, "1");
        // The management screen is reached as a user would reach it: the more menu on the home
        // screen, then its manage entry.
        click(home.findViewById(R.id.tv_more));
        return open(home, inDialog(R.id.tv_manage), CircleManageActivity.class);
    }

    @Test
    public void manageFlipsSwitchesAndRevertsARefusal() {
        CircleManageActivity manage = manage(10001);
        assertEquals(View.VISIBLE, manage.findViewById(R.id.ll_sign_in).getVisibility());
        // The current isShare is read first, so the toggle assertion (1 becomes 2, anything else
        // becomes 1) holds whatever earlier tests left behind.
        int share = byId("circles", 1).get("isShare").getAsInt();
        click(manage.findViewById(R.id.iv_share_dynamic));
        assertEquals(share == 1 ? 2 : 1, byId("circles", 1).get("isShare").getAsInt());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // register returns the handler it replaces; that handler is kept so the finally block can
        // restore it.
        AppServer.Handler real = TestServer.get().register(BaseNetWorkAllApi.APP_CIRCLE_MODIFY, (p, s) -> AppServer.fail(2, "无权限修改"));
        try {
            boolean shown = on(manage, R.id.iv_show);
            click(manage.findViewById(R.id.iv_show));
            assertEquals("无权限修改", ShadowToast.getTextOfLatestToast());
            // When the server refuses, the switch shows the same state as before the click.
            assertEquals(shown, on(manage, R.id.iv_show));
        } finally {
            TestServer.get().register(BaseNetWorkAllApi.APP_CIRCLE_MODIFY, real);
        }
        CircleBean paid = new CircleBean();
        paid.setMoney(2);
        // Posting a CircleInfoChangeEvent with a money of 2 relabels the join model as paid.
        EventBus.getDefault().post(new CircleInfoChangeEvent(paid));
        assertEquals("付费加入", ((TextView) manage.findViewById(R.id.tv_join_model)).getText().toString());
        open(manage, manage.findViewById(R.id.ll_join_model), CircleJoinModelActivity.class);
        open(manage, manage.findViewById(R.id.ll_notice), CircleNoticeActivity.class);
    }

    @Test
    public void guardTiersAndPostingPermissionsAreSaved() {
        CircleManageActivity manage = manage(10001);
        CircleGuardModifyActivity guard = open(manage, manage.findViewById(R.id.ll_guard), CircleGuardModifyActivity.class);
        // The guard switch is turned on only when it is off, so the price fields are required when
        // saving.
        if (!on(guard, R.id.iv_guard)) {
            guard.findViewById(R.id.iv_guard).performClick();
        }
        ((EditText) guard.findViewById(R.id.et_price_month)).setText("");
        // An empty monthly price blocks the save with a toast.
        click(guard.findViewById(R.id.tv_save));
        assertEquals("请填写守护价格", ShadowToast.getTextOfLatestToast());
        ((EditText) guard.findViewById(R.id.et_price_month)).setText("12");
        ((EditText) guard.findViewById(R.id.et_price_year)).setText("120");
        ((EditText) guard.findViewById(R.id.et_price_forever)).setText("365");
        click(guard.findViewById(R.id.tv_save));
        // A complete save finishes the screen and stores guardState 1, with the yearly price
        // stored as the string "120".
        assertTrue(guard.isFinishing());
        assertEquals(1, byId("circles", 1).get("guardState").getAsInt());
        assertEquals("120", byId("circles", 1).get("vipYear").getAsString());

        CircleReleasePermissionsActivity rules = open(manage, manage.findViewById(R.id.ll_permission), CircleReleasePermissionsActivity.class);
        click(rules.findViewById(R.id.ll_free_per));
        assertEquals("发帖权限", ((TextView) inDialog(R.id.tv_title)).getText().toString());
        // Choosing the owner-only option stores trendsFreeLimits 2 and relabels the row.
        choose("仅圈主");
        assertEquals(2, byId("circles", 1).get("trendsFreeLimits").getAsInt());
        assertEquals("仅圈主", ((TextView) rules.findViewById(R.id.tv_free_per)).getText().toString());
        int oneDay = byId("circles", 1).get("isOneDay").getAsInt();
        // isOneDay toggles between 1 and 2 in the same way as isShare.
        click(rules.findViewById(R.id.iv_one_day));
        assertEquals(oneDay == 1 ? 2 : 1, byId("circles", 1).get("isOneDay").getAsInt());

        // A refused change leaves the shown setting as it was.
        AppServer.Handler real = TestServer.get().register(BaseNetWorkAllApi.APP_CIRCLE_MODIFY, (p, s) -> AppServer.fail(2, "无权限修改"));
        try {
            boolean shown = on(rules, R.id.iv_one_day);
            click(rules.findViewById(R.id.iv_one_day));
            // On refusal, neither the one-day switch nor the posting-rule label changes.
            assertEquals(shown, on(rules, R.id.iv_one_day));
            click(rules.findViewById(R.id.ll_free_per));
            choose("所有人");
            assertEquals("仅圈主", ((TextView) rules.findViewById(R.id.tv_free_per)).getText().toString());
        } finally {
            TestServer.get().register(BaseNetWorkAllApi.APP_CIRCLE_MODIFY, real);
        }
    }

    @Test
    public void signInListLikesAndItsMoreMenu() {
        AnotherCircleActivity home = home(10001, "1");
        click(home.findViewById(R.id.tv_more));
        CircleSignInListActivity list = open(home, inDialog(R.id.tv_sign_in_list), CircleSignInListActivity.class);
        // The first child of vp_sign_in is a summary text that contains the sign-in total.
        TextView summary = (TextView) ((android.view.ViewGroup) list.findViewById(R.id.vp_sign_in)).getChildAt(0);
        assertTrue(summary.getText().toString().contains("累计签到"));
        View page = list.getWindow().getDecorView();
        // Rows are found by their content text. The first like adds 10001 to the dynamic's likes
        // and shows a count of 1, and the second like clears the likes again.
        click(CircleTabTest.row(page, R.id.rv_circle_sign_in, R.id.tv_content, "雨天也不停").findViewById(R.id.tv_like));
        assertTrue(byId("circleDynamics", 2).getAsJsonArray("likes").toString().contains("10001"));
        assertEquals("已赞 1", ((TextView) CircleTabTest.row(page, R.id.rv_circle_sign_in, R.id.tv_content, "雨天也不停")
                .findViewById(R.id.tv_like)).getText().toString());
        click(CircleTabTest.row(page, R.id.rv_circle_sign_in, R.id.tv_content, "雨天也不停").findViewById(R.id.tv_like));
        assertEquals("[]", byId("circleDynamics", 2).getAsJsonArray("likes").toString());

        // The row's comment view opens the MoreDialog. Pinning stores isTop 2 and moves the row to
        // the top of the list.
        click(CircleTabTest.row(page, R.id.rv_circle_sign_in, R.id.tv_content, "雨天也不停").findViewById(R.id.tv_comment));
        choose("置顶");
        assertEquals(2, byId("circleDynamics", 2).get("isTop").getAsInt());
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.rv_circle_sign_in);
        assertEquals(CircleTabTest.row(page, R.id.rv_circle_sign_in, R.id.tv_content, "雨天也不停"), rows.getChildAt(0));
        // The record is kept so the finally block can put it back; contains() compares JSON
        // elements by equality.
        JsonObject deleted = byId("circleDynamics", 2);
        try {
            click(CircleTabTest.row(page, R.id.rv_circle_sign_in, R.id.tv_content, "雨天也不停").findViewById(R.id.tv_comment));
            choose("删除");
            assertTrue(!TestServer.get().db.getAsJsonArray("circleDynamics").contains(deleted));
        } finally {
            // The restored record is unpinned and appended at the end of circleDynamics, not at
            // its old index.
            deleted.addProperty("isTop", 1);
            TestServer.get().db.getAsJsonArray("circleDynamics").add(deleted);
        }
    }

    @Test
    public void aMemberSignsInOnceADayForTheCirclesDiamonds() {
        AnotherCircleActivity home = home(10002, "1");
        // The users array's second record, whose diamonds balance the sign-in is checked against.
        JsonObject user = TestServer.get().db.getAsJsonArray("users").get(1).getAsJsonObject();
        int diamonds = user.get("diamonds").getAsInt();
        click(home.findViewById(R.id.tv_sign_in));
        CircleSignInActivity signIn = open(home, inDialog(R.id.tv_confirm), CircleSignInActivity.class);
        ((EditText) signIn.findViewById(R.id.et_content)).setText("早起打卡");
        click(signIn.findViewById(R.id.tv_sign_in));
        // The reward dialog shows 5 diamonds, and the stored balance grows by the same 5.
        assertEquals("5", ((TextView) inDialog(R.id.tv_diamond_number)).getText().toString());
        assertEquals(diamonds + 5, user.get("diamonds").getAsInt());
        // A second sign-in on the same day is refused from both the home screen and the sign-in
        // screen.
        click(home.findViewById(R.id.tv_sign_in));
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());
        click(signIn.findViewById(R.id.tv_sign_in));
        assertEquals("今日已签到", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePaidDynamicSettingsCheckBeforeTheyConfirm() {
        AnotherCircleActivity home = home(10001, "1");
        click(home.findViewById(R.id.tv_pay_set));
        Dialog settings = ShadowDialog.getLatestDialog();
        // refusals lists the confirm checks in order, and fixes[i] is the control the loop changes
        // after seeing refusals[i]. For example, after "未设置付费金额" the price is set to 6. The loop
        // sets the preview count to 0, which is not yet enough; that field gets its valid value of
        // 2 after the loop.
        String[] refusals = {"未开启付费", "未设置付费金额", "付费内容未填写完整，请选择付费内容", "请设置大于0预览数量"};
        int[] fixes = {R.id.iv_open_pay, R.id.et_price, R.id.ll_image, R.id.et_total};
        for (int i = 0; i < refusals.length; i++) {
            click(settings.findViewById(R.id.tv_confirm));
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
            View fix = settings.findViewById(fixes[i]);
            if (fix instanceof EditText) {
                ((EditText) fix).setText(i == 1 ? "6" : "0");
            } else {
                fix.performClick();
            }
        }
        ((EditText) settings.findViewById(R.id.et_total)).setText("2");
        click(settings.findViewById(R.id.tv_confirm));
        // With every check passed, confirm closes the dialog and the home label shows the ¥6
        // price.
        assertTrue(!settings.isShowing());
        assertEquals("付费动态：¥6", ((TextView) home.findViewById(R.id.tv_pay_set)).getText().toString());

        // Cancel drops the edits.
        click(home.findViewById(R.id.tv_pay_set));
        ((EditText) inDialog(R.id.et_price)).setText("9");
        // Cancel leaves both the label and the reopened dialog's price at 6, not 9.
        click(inDialog(R.id.tv_cancel));
        assertEquals("付费动态：¥6", ((TextView) home.findViewById(R.id.tv_pay_set)).getText().toString());
        click(home.findViewById(R.id.tv_pay_set));
        assertEquals("6", ((EditText) inDialog(R.id.et_price)).getText().toString());
    }

    @Test
    public void theMoreMenuSwitchesToAnotherJoinedCircle() {
        AnotherCircleActivity home = home(10001, "1");
        click(home.findViewById(R.id.tv_more));
        click(inDialog(R.id.tv_switch));
        Dialog circles = ShadowDialog.getLatestDialog();
        // Choosing the circle row in the switch dialog restarts the home screen for circle 3, then
        // finishes the current home and closes the dialog.
        CircleTabTest.row(circles.getWindow().getDecorView(), R.id.rv_circle, R.id.tv_name, "周末读书会").performClick();
        Intent other = shadowOf(home).getNextStartedActivity();
        assertEquals(AnotherCircleActivity.class.getName(), other.getComponent().getClassName());
        assertEquals(3, ((CircleBean) other.getSerializableExtra("data")).getId());
        assertTrue(home.isFinishing() && !circles.isShowing());
    }

    @Test
    public void choosingAPayModelRelabelsTheWayToPay() {
        CircleBean circle = new CircleBean();
        circle.setVipYear("300");
        // The circle here is built locally with only a yearly price of 300, and the pay screen
        // runs without the server.
        CirclePayActivity pay = Robolectric.buildActivity(CirclePayActivity.class, new Intent().putExtra("data", circle)).setup().get();
        android.view.ViewGroup page = pay.findViewById(R.id.ll_plain);
        // The pay-method text is the last child of ll_plain; choosing the yearly mode relabels it
        // with that price and closes the mode dialog.
        TextView way = (TextView) page.getChildAt(page.getChildCount() - 1);
        assertEquals("选择入圈方式", way.getText().toString());
        way.performClick();
        Dialog modes = ShadowDialog.getLatestDialog();
        modes.findViewById(R.id.ll_year).performClick();
        assertEquals("包年 ¥300", way.getText().toString());
        assertTrue(!modes.isShowing());
    }

    /** Chooses an option of the MoreDialog on screen. */
    private static void choose(String option) {
        // Searches the MoreDialog's ll_items children for an exact label and clicks the first
        // match; if none matches it throws an AssertionError naming the option.
        android.view.ViewGroup items = (android.view.ViewGroup) inDialog(R.id.ll_items);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (option.equals(((TextView) items.getChildAt(i)).getText().toString())) {
                click(items.getChildAt(i));
                return;
            }
        }
        throw new AssertionError(option);
    }
}
