/*
 * Exercises EditDataActivity against the TestServer database. It covers loading a profile with a
 * voice signature, an expired token that leads to login, and the city and occupation pickers, each
 * shown in a popup with a left and a right list. open signs in, logs the user id into V2TIMManager
 * and waits for the first requests. popup taps a row and returns the newest popup, row reads an
 * item's text view, and confirm taps confirm and waits. Each test restores in finally the user
 * field or server list it changes.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DataBaseManager;
import com.torteren.secondmoveliveproject.TestServer;
import com.torteren.secondmoveliveproject.activity.login.QuickLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class EditDataActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The record returned by signIn; the tests read saved values from it after confirm and restore
     * fields through it, so it tracks what the server holds.
     */
    private JsonObject user;

    private EditDataActivity open(int userId) {
        user = TestServer.signIn(app, userId);
        V2TIMManager.getInstance().login(String.valueOf(userId), "", null);
        EditDataActivity activity = Robolectric.buildActivity(EditDataActivity.class).setup().get();
        TestServer.await();
        return activity;
    }

    /**
     * Idling shows the popup the click created; because the newest popup is returned, popups must
     * be opened one at a time.
     */
    private PopupWindow popup(EditDataActivity activity, int row) {
        activity.findViewById(row).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getLatestPopupWindow();
    }

    private TextView row(PopupWindow popup, int list, int position) {
        // Idling lets the list lay out first; findViewHolderForAdapterPosition returns null for a
        // position that has no laid-out view.
        ShadowLooper.idleMainLooper();
        RecyclerView view = popup.getContentView().findViewById(list);
        return view.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_sf_or_City);
    }

    private void confirm(PopupWindow popup) {
        popup.getContentView().findViewById(R.id.tv_confirm).performClick();
        TestServer.await();
    }

    @Test
    public void opensWithTheProfileAndTheVoiceSignature() {
        JsonObject signature = new JsonObject();
        signature.addProperty("voiceUrl", "http://127.0.0.1/voice.mp3");
        signature.addProperty("seconds", 12);
        // The signature is added to the first user record before the activity loads, and finally
        // removes it again through user.
        TestServer.get().db.getAsJsonArray("users").get(0).getAsJsonObject().add("signatureDto", signature);
        try {
            EditDataActivity activity = open(10001);
            assertEquals("北京市", activity.tv_address.getText().toString());
            assertEquals("设计师", activity.tv_work.getText().toString());
            assertEquals("重新录制", activity.tvRecordVoice.getText().toString());
            assertEquals(View.VISIBLE, activity.rlVoiceSign.getVisibility());
            assertEquals("12s", activity.tvTimeLength.getText().toString());
            // Loading the profile also stores it in the local database, where the video state
            // reads back as "2".
            assertEquals("2", DataBaseManager.getInstance(app, "USER_DATA_BEAN").userDataBeanDao.loadAll().get(0).shipinstate);
        } finally {
            user.remove("signatureDto");
        }
    }

    @Test
    public void aLostSessionOpensTheLoginScreen() {
        // Starts the server without signing in; the token is saved directly so the first request
        // meets a session the server does not know.
        TestServer.get();
        SharedPreferencesUtils.saveString(app, "token", "expired");
        Robolectric.buildActivity(EditDataActivity.class).setup();
        TestServer.await();
        assertEquals(QuickLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPickedCityAndAreaAreSavedAndComeBack() {
        EditDataActivity activity = open(10003);
        String address = user.get("address").getAsString();
        try {
            PopupWindow popup = popup(activity, R.id.ll_address);
            // Left position 2 selects a city whose right list has the area at position 1; confirm
            // saves city and area joined, as "广州市越秀区".
            row(popup, R.id.rv_left, 2).performClick();
            assertEquals("越秀区", row(popup, R.id.rv_right, 1).getText().toString());
            row(popup, R.id.rv_right, 1).performClick();
            confirm(popup);
            assertEquals("广州市越秀区", user.get("address").getAsString());
            assertEquals("广州市越秀区", activity.minePersonalBean.getData().getAddress());
            // Emptying the city list leaves nothing to confirm, so confirm asks for a city instead
            // of saving.
            activity.cityList.clear();
            confirm(popup(activity, R.id.ll_address));
            assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        } finally {
            user.addProperty("address", address);
        }
    }

    @Test
    public void aPickedOccupationIsSavedAndComesBack() {
        EditDataActivity activity = open(10003);
        String work = user.get("zhiyename").getAsString();
        try {
            PopupWindow popup = popup(activity, R.id.ll_work);
            row(popup, R.id.rv_left, 2).performClick();
            assertEquals("护士", row(popup, R.id.rv_right, 1).getText().toString());
            // Switching the left choice from 2 to 1 reloads the right list, so right position 1
            // now names an occupation from the new group.
            row(popup, R.id.rv_left, 1).performClick();
            assertEquals("培训师", row(popup, R.id.rv_right, 1).getText().toString());
            row(popup, R.id.rv_right, 1).performClick();
            confirm(popup);
            assertEquals("培训师", user.get("zhiyename").getAsString());
            assertEquals("培训师", activity.minePersonalBean.getData().getZhiyename());
        } finally {
            user.addProperty("zhiyename", work);
        }
    }

    @Test
    public void withoutTheOccupationListConfirmAsksForOne() {
        // The work-list handler is replaced with a failure carrying code 5; the activity shows the
        // server's message as a toast, and the real handler is restored in finally.
        AppServer.Handler real = TestServer.get().register(BaseNetWorkAllApi.APP_WORK_LIST, (p, s) -> AppServer.fail(5, "职业列表暂不可用"));
        try {
            EditDataActivity activity = open(10003);
            assertEquals("职业列表暂不可用", ShadowToast.getTextOfLatestToast());
            confirm(popup(activity, R.id.ll_work));
            assertEquals("请选择职业", ShadowToast.getTextOfLatestToast());
        } finally {
            TestServer.get().register(BaseNetWorkAllApi.APP_WORK_LIST, real);
        }
        JsonArray works = TestServer.get().db.getAsJsonArray("workList");
        // A group with an empty occupation list is appended at left position 4; picking it leaves
        // no occupation selected.
        works.add(JsonParser.parseString("{\"name\": \"其他\", \"zhiyeList\": []}"));
        try {
            PopupWindow popup = popup(open(10003), R.id.ll_work);
            row(popup, R.id.rv_left, 4).performClick();
            // Clearing earlier toasts makes sure the toast asserted next came from this confirm.
            ShadowToast.reset();
            confirm(popup);
            assertEquals("请选择职业", ShadowToast.getTextOfLatestToast());
        } finally {
            // Removes the group appended above, at position 4.
            works.remove(4);
        }
    }

    @Test
    public void cancelClosesEachPopup() {
        EditDataActivity activity = open(10003);
        for (int row : new int[]{R.id.ll_address, R.id.ll_work}) {
            PopupWindow popup = popup(activity, row);
            popup.getContentView().findViewById(R.id.tv_cancel).performClick();
            // Cancel dismisses the popup for both the address row and the work row.
            assertFalse(popup.isShowing());
        }
    }
}
