/*
 * Each test opens VideoLiveRoomMasterActivity for room 501 with IM group 10001 and waits for its
 * requests. Audience actions are played through the same V2TIMManager. openCard logs in as 10003,
 * joins the group and collects custom messages into heard. It then sends a chat line naming a user
 * id, logs back in as 10001 and taps that line to show the user card. tap clicks a card button and
 * waits. The tests then check the card, heard, toasts, started intents and the server's JSON in
 * db.
 */
package com.torteren.secondmoveliveproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TestServer;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean.MessageDataBean;
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoLiveRoomMasterActivityTest {
    private final V2TIMManager im = V2TIMManager.getInstance();
    /**
     * This is the replacement server's data. Tests change it to set up a case and read it to see
     * what the server recorded; creating the test starts the server if needed.
     */
    private final JsonObject db = TestServer.get().db;
    /** Room messages that user 10003, in the room, receives. */
    private final List<MessageDataBean> heard = new ArrayList<>();

    /**
     * With signIn the first seed user is stored before opening. Without it, whatever session is
     * already stored is used.
     */
    private VideoLiveRoomMasterActivity open(boolean signIn) {
        if (signIn) {
            TestServer.signIn(RuntimeEnvironment.getApplication(), 0);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoLiveRoomMasterActivity.class)
                .putExtra("userRoomId", "501").putExtra("roomTxCode", "10001");
        VideoLiveRoomMasterActivity room = Robolectric.buildActivity(VideoLiveRoomMasterActivity.class, intent).setup().get();
        TestServer.await();
        return room;
    }

    /** User 10003 enters the room's group and says something; the host taps it and sees the card. */
    private void openCard(VideoLiveRoomMasterActivity room, int userId) {
        // Switching the IM login makes the following join and send act as 10003. The listener
        // stays on the shared manager, and the final login switches back to 10001.
        im.login("10003", "", null);
        im.joinGroup("10001", "", null);
        im.addSimpleMsgListener(new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvGroupCustomMessage(String id, String group, V2TIMGroupMemberInfo from, byte[] data) {
                heard.add(new Gson().fromJson(new String(data, StandardCharsets.UTF_8), MessageDataBean.class));
            }
        });
        // The userid in this line decides whose card the tap opens.
        String said = "{\"message\":\"你好\",\"userid\":\"" + userId + "\",\"name\":\"观众\",\"messageType\":1}";
        im.sendGroupCustomMessage(said.getBytes(StandardCharsets.UTF_8), "10001", 0, null);
        im.login("10001", "", null);
        TestServer.await();
        RecyclerView list = room.findViewById(R.id.rv_message);
        // The list is laid out by hand so view holders exist. Without a layout
        // findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 600, 600);
        // The line just sent is the last entry of messageList.
        list.findViewHolderForAdapterPosition(room.messageList.size() - 1).itemView.performClick();
        TestServer.await();
    }

    private void tap(VideoLiveRoomMasterActivity room, int id) {
        room.userInfoPopup.getContentView().findViewById(id).performClick();
        TestServer.await();
    }

    @Test
    public void opensTheRoomLeavingThePreviousOne() {
        // Before opening, 10001 is made a member of an older group 30001, and the server's
        // presence map records it there.
        im.login("10001", "", null);
        im.createGroup("AVChatRoom", "30001", "old", null);
        db.getAsJsonObject("videoRoomPresence").addProperty("10001", "30001");
        VideoLiveRoomMasterActivity room = open(true);
        assertTrue(room.roomCreated);
        assertEquals("小林的直播间", room.tv_room_Name.getText().toString());
        assertEquals("ID：660501", room.tv_RoomID.getText().toString());
        assertEquals("1", room.tv_RoomPeopleNum.getText().toString());
        assertEquals("欢迎来到小林的直播间，请文明发言", room.messageList.get(0).getMessage());
        // Quitting 30001 after the room opened must fail with code 10007, which the test takes as
        // opening having already left the old group.
        int[] quit = new int[1];
        im.quitGroup("30001", new V2TIMCallback() {
            public void onSuccess() {
            }

            public void onError(int code, String desc) {
                quit[0] = code;
            }
        });
        ShadowLooper.idleMainLooper();
        assertEquals(10007, quit[0]);
    }

    @Test
    public void aRoomThatCannotBeCreatedIsLeft() {
        TestServer.signIn(RuntimeEnvironment.getApplication(), 0);
        // A profile with empty data is stored after signing in, and open(false) keeps it, so the
        // room finishes itself.
        UserInfoHelper.saveUserInfo(RuntimeEnvironment.getApplication(), "{\"data\":{}}");
        assertTrue(open(false).isFinishing());
    }

    @Test
    public void theCardFollowsMutesAndKicks() {
        VideoLiveRoomMasterActivity room = open(true);
        openCard(room, 10003);
        View card = room.userInfoPopup.getContentView();
        assertTrue(room.userInfoPopup.isShowing());
        assertEquals("阿明", ((TextView) card.findViewById(R.id.tv_userNick)).getText().toString());
        assertEquals("已关注", ((TextView) card.findViewById(R.id.tv_follow)).getText().toString());
        // The card starts as followed, and one tap unfollows both on the card and in db's
        // videoFollows for 10001.
        tap(room, R.id.tv_follow);
        assertEquals("关注", ((TextView) card.findViewById(R.id.tv_follow)).getText().toString());
        assertFalse(db.getAsJsonObject("videoFollows").getAsJsonArray("10001").toString().contains("10003"));
        // Muting sends a type 15 room message, stores 10003 in the room's muted list and closes
        // the card. Reopening the card shows the unmute label.
        tap(room, R.id.tv_mute);
        assertEquals(15, heard.get(0).getMessageType());
        assertEquals("[10003]", db.getAsJsonArray("videoRooms").get(0).getAsJsonObject().get("muted").toString());
        assertFalse(room.userInfoPopup.isShowing());
        openCard(room, 10003);
        assertEquals("解除禁言", ((TextView) card.findViewById(R.id.tv_mute)).getText().toString());
        // Kicking sends a type 7 message and toasts the kicked user's nick.
        tap(room, R.id.tv_kick);
        assertEquals(7, heard.get(heard.size() - 1).getMessageType());
        assertEquals("阿明已踢出房间！", TestServer.toastText());
    }

    @Test
    public void anEmperorIsNotKicked() {
        VideoLiveRoomMasterActivity room = open(true);
        // User 10002's card refuses the kick with a toast and sends no room message, so heard
        // stays empty.
        openCard(room, 10002);
        tap(room, R.id.tv_kick);
        assertEquals("当前用户是大帝等级,不能踢出房间", TestServer.toastText());
        assertTrue(heard.isEmpty());
    }

    @Test
    public void theCardOpensChatGiftProfileReportAndMakesAnAdmin() {
        VideoLiveRoomMasterActivity room = open(true);
        openCard(room, 10003);
        // The first tap records 10003 as admin on the server, and the second tap's result is not
        // checked.
        tap(room, R.id.tv_admin);
        assertEquals("[10003]", db.getAsJsonArray("videoRooms").get(0).getAsJsonObject().get("admins").toString());
        tap(room, R.id.tv_admin);
        // The gift panel is opened aimed at the card's user id.
        tap(room, R.id.tv_gift);
        assertEquals("送给 ID：10003", ((TextView) room.giftFragment.getView().findViewById(R.id.tv_giftTarget)).getText().toString());
        // Chat, homepage and report each start an activity. The three started intents are drained
        // one per assertion, each checked by a single extra.
        for (int id : new int[]{R.id.tv_chat, R.id.tv_homepage, R.id.tv_report}) {
            tap(room, id);
        }
        assertEquals("user", shadowOf(room).getNextStartedActivity().getStringExtra("leixing"));
        assertEquals("10003", shadowOf(room).getNextStartedActivity().getStringExtra("userid"));
        assertEquals("阿明", shadowOf(room).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void theMoreMenuGoesHomeReportsSetsAndExits() {
        VideoLiveRoomMasterActivity room = open(true);
        // The more menu's home, report and setting items are clicked in turn. The three started
        // intents are then drained and checked, and the live state label changes.
        room.findViewById(R.id.tv_more).performClick();
        View menu = room.morePopup.getContentView();
        for (int id : new int[]{R.id.tv_backHome, R.id.tv_reportRoom, R.id.tv_roomSetting}) {
            menu.findViewById(id).performClick();
        }
        assertEquals("501", shadowOf(room).getNextStartedActivity().getStringExtra("userRoomId"));
        assertEquals("room", shadowOf(room).getNextStartedActivity().getStringExtra("leixing"));
        assertEquals(MainActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        assertEquals("主播暂时离开", ((TextView) room.findViewById(R.id.tv_liveState)).getText().toString());
        // Exiting finishes the room and, once the answer arrives, leaves the server's presence map
        // empty.
        menu.findViewById(R.id.tv_exitRoom).performClick();
        TestServer.await();
        assertTrue(room.isFinishing());
        assertEquals("{}", db.getAsJsonObject("videoRoomPresence").toString());
    }

    @Test
    public void anEmojiShowsOnlyWhenSent() {
        VideoLiveRoomMasterActivity room = open(true);
        // The first emoji is sent and appended to messageList. After the group is dismissed the
        // same emoji fails with a toast and is not added. That leaves 2 entries: the welcome
        // message at index 0 and the first emoji.
        room.findViewById(R.id.tv_emoji).performClick();
        ((LinearLayout) room.popupDialog.findViewById(R.id.ll_emojis)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("[微笑]", room.messageList.get(room.messageList.size() - 1).getMessage());
        im.dismissGroup("10001", null);
        room.findViewById(R.id.tv_emoji).performClick();
        ((LinearLayout) room.popupDialog.findViewById(R.id.ll_emojis)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("表情发送失败!", TestServer.toastText());
        assertEquals(2, room.messageList.size());
    }
}
