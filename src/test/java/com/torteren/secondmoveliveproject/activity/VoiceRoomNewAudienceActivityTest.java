/*
 * Robolectric tests for VoiceRoomNewAudienceActivity, the screen seen by non-host users. Most
 * tests first open the host screen through VoiceRoomMasterActivityTest.open on the same IM group,
 * so the room has its host. Then they enter as 10002, the room's admin, or as 10003, an ordinary
 * member. The host activity, the audience activities and the extra VoiceRoom clients all live in
 * one process and one group, so an action in one shows up in another's fields, such as
 * host.applyList.
 */
package com.torteren.secondmoveliveproject.activity;

import static com.torteren.secondmoveliveproject.activity.VoiceRoomMasterActivityTest.click;
import static com.torteren.secondmoveliveproject.activity.VoiceRoomMasterActivityTest.dialog;
import static com.torteren.secondmoveliveproject.activity.VoiceRoomMasterActivityTest.idle;
import static com.torteren.secondmoveliveproject.activity.VoiceRoomMasterActivityTest.member;
import static com.torteren.secondmoveliveproject.activity.VoiceRoomMasterActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VoiceRoomNewAudienceActivityTest {
    /** A user (10002 is room 1's admin, 10003 a member) enters room 1 on the given IM group. */
    static VoiceRoomNewAudienceActivity enter(int userId, String group) {
        // The session must be set before setup() runs the activity's lifecycle.
        TestServer.signIn(RuntimeEnvironment.getApplication(), userId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceRoomNewAudienceActivity.class)
                .putExtra("userRoomId", "1").putExtra("tengxunCode", group);
        VoiceRoomNewAudienceActivity activity = Robolectric.buildActivity(VoiceRoomNewAudienceActivity.class, intent).setup().get();
        TestServer.await();
        idle();
        return activity;
    }

    /**
     * The same seat click as the host test's helper, typed for the audience activity.
     */
    static void clickSeat(VoiceRoomNewAudienceActivity activity, int seat) {
        row(activity.findViewById(R.id.recy_seat), seat).findViewById(R.id.rl_seatItem).performClick();
        TestServer.await();
        idle();
    }

    @Test
    public void entersTakesAndChangesSeatsAndAppliesForOne() {
        VoiceRoomMasterActivity host = VoiceRoomMasterActivityTest.open("1", "va-seat");
        VoiceRoomNewAudienceActivity activity = enter(10003, "va-seat");
        // On entry the audience's VoiceRoom runs with audioQuality 20, and seat 0 already holds
        // the host opened above.
        assertEquals(20, activity.voiceRoom.audioQuality);
        assertEquals("10001", activity.seatList.get(0).userId);
        // For a member, clicking an empty seat takes it directly with no menu; clicking another
        // empty seat moves there and frees the first one.
        clickSeat(activity, 2);
        assertEquals("10003", activity.seatList.get(2).userId);
        clickSeat(activity, 5);
        assertTrue(!activity.seatList.get(2).isUsed && "10003".equals(activity.seatList.get(5).userId));
        // Clicking one's own seat opens the dialog with the leave option instead.
        clickSeat(activity, 5);
        click(dialog(), "下麦");
        assertFalse(activity.seatList.get(5).isUsed);
        activity.findViewById(R.id.rl_apply).performClick();
        idle();
        // The application from rl_apply reaches the host's applyList with seat "1" and the
        // member's id.
        assertEquals("1", host.applyList.get(0).getMaiId());
        assertEquals("10003", host.applyList.get(0).getTXuserId());
    }

    @Test
    public void aRoomWithoutItsHostIsLeft() {
        // No host screen was opened for this group, so the entry is refused with a toast and the
        // activity finishes.
        VoiceRoomNewAudienceActivity activity = enter(10003, "va-none");
        assertEquals("主播未上线", TestServer.toastText());
        assertTrue(activity.isFinishing());
        // a room whose host has exited through the more menu
        VoiceRoomMasterActivityTest.open("1", "va-left").findViewById(R.id.tv_more).performClick();
        click(dialog(), "退出房间");
        // The toast shadow is cleared first, so the assertion below reads a toast from this entry
        // and not the one above.
        ShadowToast.reset();
        activity = enter(10003, "va-left");
        assertEquals("主播未上线", TestServer.toastText());
        assertTrue(activity.isFinishing());
    }

    /**
     * Joins as a member without a seat and sends a seat application from that client.
     */
    static void apply(String userId, String group, String seat) {
        VoiceRoomMasterActivityTest.apply(member(userId, group, -1, ""), userId, seat);
    }

    @Test
    public void anAdminAcceptsAndRejectsMicApplications() {
        VoiceRoomMasterActivityTest.open("1", "va-apply");
        VoiceRoomNewAudienceActivity activity = enter(10002, "va-apply");
        apply("10003", "va-apply", "3");
        // The second application asks for the host's seat 0.
        apply("10003", "va-apply", "0");
        assertEquals("2", activity.tv_textPMNum.getText().toString());
        activity.findViewById(R.id.rl_apply).performClick();
        RecyclerView list = (RecyclerView) ((ViewGroup) activity.applyPopup.getContentView()).getChildAt(1);
        // Accepting the seat-0 application in row 1 is refused; accepting row 0 seats 10003 on
        // seat 3 and leaves one application.
        row(list, 1).findViewById(R.id.tv_consent).performClick();
        assertEquals("麦位已经有人了", TestServer.toastText());
        row(list, 0).findViewById(R.id.tv_consent).performClick();
        idle();
        assertEquals("10003", activity.seatList.get(3).userId);
        assertEquals("1", activity.tv_textPMNum.getText().toString());
        // Rejecting the remaining row empties the list.
        row(list, 0).findViewById(R.id.tv_jujueShang).performClick();
        assertEquals(0, activity.applyList.size());
        // a row rejected while an accepted one waits for its seat
        apply("10003", "va-apply", "5");
        apply("10003", "va-apply", "6");
        // The accept on row 1 (seat 6) and the reject on row 0 both run before the looper is
        // drained. The list still ends empty, and the accepted seat is taken afterwards.
        row(list, 1).findViewById(R.id.tv_consent).performClick();
        row(list, 0).findViewById(R.id.tv_jujueShang).performClick();
        idle();
        assertTrue(activity.applyList.isEmpty() && "10003".equals(activity.seatList.get(6).userId));
    }

    @Test
    public void theUserCardActsAndAdminsMayKickOthersOnly() {
        VoiceRoomMasterActivityTest.open("1", "va-card");
        member("10003", "va-card", 2, "");
        VoiceRoomNewAudienceActivity activity = enter(10002, "va-card");
        // As admin, clicking an occupied seat opens the user card popup directly.
        clickSeat(activity, 2);
        View card = activity.userInfoPopup.getContentView();
        click(card, "关注");
        TestServer.await();
        assertTrue(TestServer.get().db.getAsJsonObject("voiceFollows").getAsJsonArray("10002").toString().contains("10003"));
        click(card, "解除禁言");
        assertTrue(VoiceRoomMasterActivityTest.find(card, "禁言") != null);
        // After the card action the activity window's alpha is 1, the fully opaque value.
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);
        clickSeat(activity, 2);
        click(activity.userInfoPopup.getContentView(), "私聊");
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("阿明", chat.getStringExtra("title"));
        clickSeat(activity, 2);
        click(activity.userInfoPopup.getContentView(), "个人主页");
        assertEquals("10003", shadowOf(activity).getNextStartedActivity().getStringExtra("userid"));
        clickSeat(activity, 2);
        click(activity.userInfoPopup.getContentView(), "送礼物");
        assertTrue(activity.giftFragment.isAdded());
        click(activity.userInfoPopup.getContentView(), "踢出房间");
        assertEquals("阿明已踢出房间！", TestServer.toastText());
        assertFalse(activity.seatList.get(2).isUsed);
        // Seat 0 holds the host, so the admin's kick and take-off attempts are both refused, and
        // the host stays seated.
        clickSeat(activity, 0);
        click(activity.userInfoPopup.getContentView(), "踢出房间");
        assertEquals("当前用户是大帝等级,不能踢出房间", TestServer.toastText());
        click(activity.userInfoPopup.getContentView(), "抱下麦");
        assertEquals("暂无权限!", TestServer.toastText());
        assertTrue(activity.seatList.get(0).isUsed);
    }

    @Test
    public void anAdminTakesAUserOffTheMicAndAKickedUserLeaves() {
        VoiceRoomMasterActivityTest.open("1", "va-off");
        VoiceRoomNewAudienceActivity member = enter(10003, "va-off");
        // The member takes seat 3, and the admin, on a second audience screen in the same group,
        // takes them off it.
        clickSeat(member, 3);
        VoiceRoomNewAudienceActivity admin = enter(10002, "va-off");
        clickSeat(admin, 3);
        click(admin.userInfoPopup.getContentView(), "抱下麦");
        assertFalse(admin.seatList.get(3).isUsed);
        clickSeat(member, 1);
        clickSeat(admin, 1);
        // Kicking the member from seat 1 makes the member's own activity finish.
        click(admin.userInfoPopup.getContentView(), "踢出房间");
        assertTrue(member.isFinishing());
    }
}
