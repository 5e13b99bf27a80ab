/*
 * Signs in as user 10003 and opens GroupManageActivity for group 3 with a notice title already set
 * in the GroupInfoBean, then taps the notice row. The GroupNoticeActivity it started is rebuilt
 * from the captured intent, and seeing the old title shows that it travelled through the extras. A
 * blank title is refused with a toast and the screen stays open. A real title and content are
 * saved, the screen finishes and the values land on circle 3 in the TestServer database.
 */
package com.torteren.secondmoveliveproject.activity.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TestServer;
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean;
import com.torteren.secondmoveliveproject.fragment.circle.CircleTabTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GroupManageActivityTest {
    @Test
    public void theNoticeOpensFromManagementAndSavesUnlessRefused() {
        TestServer.signIn(RuntimeEnvironment.getApplication(), 10003);
        GroupInfoBean group = new GroupInfoBean();
        group.setId(3);
        group.setNoticeTitle("旧标题");
        Intent manage = new Intent(RuntimeEnvironment.getApplication(), GroupManageActivity.class).putExtra("data", group);
        // The manage screen is used only to start the notice screen; its intent is read from the
        // application's queue.
        Robolectric.buildActivity(GroupManageActivity.class, manage).setup().get().findViewById(R.id.ll_notice).performClick();
        Intent notice = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GroupNoticeActivity.class.getName(), notice.getComponent().getClassName());

        // Robolectric does not start the next activity by itself, so building it from the captured
        // intent gives it the same extras.
        GroupNoticeActivity activity = Robolectric.buildActivity(GroupNoticeActivity.class, notice).setup().get();
        EditText title = activity.findViewById(R.id.et_title);
        assertEquals("旧标题", title.getText().toString());
        // A single space is refused like an empty title, so whitespace-only counts as missing.
        title.setText(" ");
        activity.findViewById(R.id.tv_save).performClick();
        TestServer.await();
        // Idling after the await lets any toast posted to the main looper show before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("请输入公告标题", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        title.setText("周末活动");
        ((EditText) activity.findViewById(R.id.et_content)).setText("周六下午线下聚会");
        activity.findViewById(R.id.tv_save).performClick();
        TestServer.await();
        ShadowLooper.idleMainLooper();
        assertEquals("公告更新成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The saved values are read from the database rather than from the screen, which proves
        // the request carried both fields.
        JsonObject saved = CircleTabTest.byId("circles", 3);
        assertEquals("周末活动", saved.get("noticeTitle").getAsString());
        assertEquals("周六下午线下聚会", saved.get("noticeContent").getAsString());
    }
}
