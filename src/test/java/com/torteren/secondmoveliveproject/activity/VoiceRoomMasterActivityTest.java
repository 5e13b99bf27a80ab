/*
 * Robolectric tests that drive VoiceRoomMasterActivity as the host, user 10001, against
 * TestServer. Each test signs in, launches the activity with a room id and an IM group, and uses
 * VoiceRoom clients from member() to act as other users in that same group. Each test passes a
 * different group string. The static helpers lay out list rows, find views by their text, click
 * dialog and popup entries by label, and then let the UI settle before any assertion. They are
 * package-visible because VoiceRoomNewAudienceActivityTest reuses them.
 */
package com.torteren.secondmoveliveproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoom;
import com.torteren.secondmoveliveproject.TestServer;
import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;
import com.torteren.secondmoveliveproject.activity.videolive.RoomAdminAllListActivity;
import com.torteren.secondmoveliveproject.activity.videolive.RoomSettingActivity;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VoiceRoomMasterActivityTest {
    /** The host (10001) opens room 1 on the given IM group (a new one for each test). */
    static VoiceRoomMasterActivity open(String roomId, String group) {
        // Sign-in has to come first, because setup() runs onCreate through onResume inside this
        // same call and the activity then starts with 10001's session.
        TestServer.signIn(RuntimeEnvironment.getApplication(), 10001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceRoomMasterActivity.class)
                .putExtra("userRoomId", roomId).putExtra("tengxunCode", group);
        VoiceRoomMasterActivity activity = Robolectric.buildActivity(VoiceRoomMasterActivity.class, intent).setup().get();
        // The activity is returned only after TestServer.await and a main-looper drain, so its
        // initial room, seat and message state has been rendered.
        TestServer.await();
        idle();
        return activity;
    }

    static void idle() {
        // Runs every task now queued on the main looper; without it, work the code posts to the
        // main thread stays pending and the assertions would see stale views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A seeded user's app in the room: its IM profile set, on a seat when seat >= 0. */
    static VoiceRoom member(String userId, String group, int seat, String signature) {
        // A separate VoiceRoom client acting as userId. It shares the group with the host activity
        // but shares none of its objects.
        VoiceRoom room = new VoiceRoom(userId, null);
        // The display name is "u" plus the id, which is why seat assertions expect "u10002". The
        // signature can carry JSON such as charmNum and nobleid, which the host renders on the
        // seat, or it can be plain text.
        room.updateUser("u" + userId, "", signature);
        // The callbacks are empty, so failures here go unnoticed; the idle() that follows is what
        // lets the enter take effect before the seat request.
        room.enterRoom(group, (code, msg) -> {
        });
        idle();
        // A negative seat keeps the user in the room without a seat, as apply() callers do with
        // -1.
        if (seat >= 0) room.enterSeat(seat, (code, msg) -> {
        });
        idle();
        return room;
    }

    /** A laid-out row of a list. */
    static View row(RecyclerView list, int position) {
        // A RecyclerView binds view holders only after measure and layout, so it is sized here at
        // 720 px wide and at most 4000 px high; skip this and findViewHolderForAdapterPosition
        // returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        // If the position lies beyond the laid-out height its holder is null, and this line
        // throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void clickSeat(VoiceRoomMasterActivity activity, int seat) {
        // The click goes to the rl_seatItem inside the row, which is where the seat handler sits,
        // not to the row's root view.
        row(activity.findViewById(R.id.recy_seat), seat).findViewById(R.id.rl_seatItem).performClick();
        TestServer.await();
        idle();
    }

    static TextView find(View root, String text) {
        // Depth-first search that returns the first TextView whose whole text equals the given
        // text, in child order; it returns null when nothing matches.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        // The instanceof check in the loop condition ends the loop at once for leaf views.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void click(View root, String text) {
        // A missing label makes find() return null and this throws, so every click also asserts
        // that the label is shown.
        find(root, text).performClick();
        idle();
    }

    static View dialog() {
        // The latest dialog shown in the process, not only this activity's; its decor view lets
        // find() search the whole dialog.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void opensTheRoomAsHostAndShowsWhoSitsWhere() {
        VoiceRoomMasterActivity activity = open("1", "vm-open");
        // The member's signature has nobleid 5 and charmNum 88, which seat 2 is expected to show
        // as a yellow name (0xFFFFDE00) and the number "88".
        member("10002", "vm-open", 2, "{\"charmNum\":\"88\",\"headHalo\":\"0\",\"nobleid\":5}");
        assertEquals("小林的语音房", activity.tv_room_Name.getText().toString());
        assertEquals("ID：660001", activity.tv_RoomID.getText().toString());
        assertEquals("3", activity.tv_RoomPeopleNum.getText().toString());
        assertEquals("公告：欢迎来到小林的语音房，文明聊天，友善交流~", ((TextView) row(activity.findViewById(R.id.recy_message), 0)).getText().toString());
        assertTrue(activity.btn_mic.isEnabled() && activity.btn_mic.isSelected());
        View host = row(activity.findViewById(R.id.recy_seat), 0);
        assertEquals("小林", ((TextView) host.findViewById(R.id.tv_seatName)).getText().toString());
        TextView name = row(activity.findViewById(R.id.recy_seat), 2).findViewById(R.id.tv_seatName);
        assertEquals("u10002", name.getText().toString());
        assertEquals(0xFFFFDE00, name.getCurrentTextColor());
        assertEquals("88", ((TextView) row(activity.findViewById(R.id.recy_seat), 2).findViewById(R.id.tv_meilizhi)).getText().toString());
        // a signature with a brace that is no JSON is plain text
        member("10003", "vm-open", 4, "hi {there");
        assertEquals("u10003", ((TextView) row(activity.findViewById(R.id.recy_seat), 4).findViewById(R.id.tv_seatName)).getText().toString());
    }

    @Test
    public void aMissingRoomIsToldAndATakenHostSeatToo() {
        // Room 99 is not seeded, so opening it only produces a toast.
        open("99", "vm-none");
        assertEquals("房间不存在", TestServer.toastText());
        // The host leaves seat 0 through its own-seat dialog. Then 10002 takes seat 0, so the host
        // opening the same group again cannot claim it.
        clickSeat(open("1", "vm-taken"), 0);
        click(dialog(), "下麦");
        member("10002", "vm-taken", 0, "");
        open("1", "vm-taken");
        assertEquals("主播占座失败", TestServer.toastText());
    }

    @Test
    public void theEmptySeatPopupMovesLocksMutesAndPicks() {
        VoiceRoomMasterActivity activity = open("1", "vm-seat");
        clickSeat(activity, 6);
        // Moving to empty seat 6 frees the host's seat 0.
        click(activity.seatPopupWindow.getContentView(), "移到此麦位");
        assertTrue(activity.seatItems.get(6).isUsed && !activity.seatItems.get(0).isUsed);
        clickSeat(activity, 3);
        click(activity.seatPopupWindow.getContentView(), "锁定麦位");
        assertEquals("座位已锁定", ((TextView) row(activity.findViewById(R.id.recy_seat), 3).findViewById(R.id.tv_seatName)).getText().toString());
        clickSeat(activity, 4);
        click(activity.seatPopupWindow.getContentView(), "禁麦");
        assertTrue(activity.seatItems.get(4).isMute);
        clickSeat(activity, 5);
        // Picking a user for empty seat 5 starts the admin list with the seat index as a string
        // and all 9 seat entries.
        click(activity.seatPopupWindow.getContentView(), "抱人上麦");
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoomAdminAllListActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("5", pick.getStringExtra("positionWheat"));
        assertEquals(9, ((List<?>) pick.getSerializableExtra("SeatEntityList")).size());
        clickSeat(activity, 7);
        // The popup for seat 7 opens while the seat is empty. Another user then takes it, so the
        // move chosen afterwards is refused.
        member("10003", "vm-seat", 7, "");
        click(activity.seatPopupWindow.getContentView(), "移到此麦位");
        assertEquals("该麦位已被占用！", TestServer.toastText());
    }

    @Test
    public void ownSeatIsLeftAndAnotherUsersSeatOffersItsActionsAndCard() {
        VoiceRoomMasterActivity activity = open("1", "vm-act");
        member("10003", "vm-act", 2, "");
        // Clicking the host's own seat opens a dialog whose options include leaving the seat.
        clickSeat(activity, 0);
        click(dialog(), "下麦");
        assertFalse(activity.seatItems.get(0).isUsed);
        clickSeat(activity, 2);
        click(dialog(), "禁麦");
        assertTrue(activity.seatItems.get(2).isMute);
        clickSeat(activity, 2);
        click(dialog(), "查看资料");
        View card = activity.userInfoPopupWindow.getContentView();
        assertTrue(find(card, "阿明  ID:10003") != null && find(card, "禁言") == null && find(card, "解除禁言") != null);
        // setFollowState is called directly here; the card's button is not used. TestServer's
        // voiceFollows list for 10001 then holds 10003, and the card relabels.
        activity.setFollowState("10003", "1");
        TestServer.await();
        assertTrue(TestServer.get().db.getAsJsonObject("voiceFollows").getAsJsonArray("10001").toString().contains("10003"));
        assertTrue(find(card, "已关注") != null);
        click(card, "举报");
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The report screen receives the reported user's id under JubaoID.
        assertEquals("10003", report.getStringExtra("JubaoID"));
        clickSeat(activity, 2);
        click(dialog(), "抱下麦");
        assertFalse(activity.seatItems.get(2).isUsed);
    }

    @Test
    public void theUserCardChatsFollowsGiftsMutesKicksAndAnEmojiShowsOnceSent() {
        VoiceRoomMasterActivity activity = open("1", "vm-card");
        member("10002", "vm-card", 2, "");
        // 10002 starts out followed by 10001, which is why the card's first follow label reads
        // "已关注".
        clickSeat(activity, 2);
        click(dialog(), "查看资料");
        View card = activity.userInfoPopupWindow.getContentView();
        click(card, "私聊");
        assertEquals("10002", shadowOf(activity).getNextStartedActivity().getStringExtra("chatId"));
        click(card, "个人主页");
        assertEquals("10002", shadowOf(activity).getNextStartedActivity().getStringExtra("userid"));
        click(card, "送礼物");
        assertTrue(activity.giftFragment.isAdded());
        // Clicking the followed label unfollows, and clicking the plain label after it follows
        // again.
        click(card, "已关注");
        TestServer.await();
        assertFalse(TestServer.get().db.getAsJsonObject("voiceFollows").getAsJsonArray("10001").toString().contains("10002"));
        click(card, "关注");
        TestServer.await();
        assertTrue(find(card, "已关注") != null);
        click(card, "禁言");
        assertTrue(find(card, "解除禁言") != null);
        // Kicking the user frees seat 2 and shows a toast with the user's name.
        click(card, "踢出房间");
        assertFalse(activity.seatItems.get(2).isUsed);
        assertEquals("晓雨已踢出房间！", TestServer.toastText());
        activity.findViewById(R.id.tv_emoji).performClick();
        click(dialog(), "😂");
        // The chosen emoji appears as the newest entry in messageList only after it has been sent.
        assertEquals("😂", activity.messageList.get(activity.messageList.size() - 1).getMessage());
    }

    /**
     * Builds a seat application of TYPE_APPLY_SEAT with the seat as a string maiId. It serialises
     * the application with Gson and sends it as a room message from the member's client, so the
     * host receives it the same way as a real one.
     */
    static void apply(VoiceRoom member, String userId, String seat) {
        RoomMessageDataBean.MessageDataBean message = new RoomMessageDataBean.MessageDataBean();
        message.setMessageType(VoiceRoom.TYPE_APPLY_SEAT);
        message.setTXuserId(userId);
        message.setName("u" + userId);
        message.setSex("2");
        message.setMaiId(seat);
        member.sendRoomMessage(new Gson().toJson(message), null);
        // This drain delivers the message to the host activity before the caller checks the count
        // badge.
        idle();
    }

    @Test
    public void micApplicationsAreListedAcceptedAndRejected() {
        VoiceRoomMasterActivity activity = open("1", "vm-apply");
        apply(member("10002", "vm-apply", -1, ""), "10002", "3");
        // The second application asks for seat 0, which the host already holds.
        apply(member("10003", "vm-apply", -1, ""), "10003", "0");
        assertEquals("2", activity.tv_textPMNum.getText().toString());
        activity.findViewById(R.id.rl_apply).performClick();
        // The application list is the second child of the popup's content view.
        RecyclerView list = (RecyclerView) ((ViewGroup) activity.applyPopupWindow.getContentView()).getChildAt(1);
        // Row 1 is the seat-0 application, so accepting it is refused with a toast; rejecting it
        // then drops the badge from 2 to 1.
        row(list, 1).findViewById(R.id.tv_consent).performClick();
        idle();
        assertEquals("这个麦位已经有人了", TestServer.toastText());
        row(list, 1).findViewById(R.id.tv_jujueShang).performClick();
        assertEquals("1", activity.tv_textPMNum.getText().toString());
        // Accepting the last application seats 10002 on seat 3, closes the popup and hides the
        // badge once the list is empty.
        row(list, 0).findViewById(R.id.tv_consent).performClick();
        idle();
        assertEquals("10002", activity.seatItems.get(3).userId);
        assertFalse(activity.applyPopupWindow.isShowing());
        assertTrue(activity.applyList.isEmpty() && activity.tv_textPMNum.getVisibility() == View.GONE);
    }

    @Test
    public void theMoreMenuReportsSetsClearsAndExits() {
        VoiceRoomMasterActivity activity = open("1", "vm-more");
        // Clicking the room name opens a details dialog that has a close entry.
        activity.tv_room_Name.performClick();
        click(dialog(), "关闭");
        assertFalse(activity.popupDialog.isShowing());
        // Each entry of the more menu is tested on a fresh opening, because choosing an entry
        // dismisses the menu.
        activity.findViewById(R.id.tv_more).performClick();
        click(dialog(), "举报房间");
        assertEquals("room", shadowOf(activity).getNextStartedActivity().getStringExtra("leixing"));
        activity.findViewById(R.id.tv_more).performClick();
        click(dialog(), "房间设置");
        assertEquals(RoomSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_more).performClick();
        click(dialog(), "清屏");
        assertEquals(0, activity.messageList.size());
        activity.findViewById(R.id.tv_more).performClick();
        click(dialog(), "退出房间");
        assertTrue(activity.isFinishing());
    }
}
