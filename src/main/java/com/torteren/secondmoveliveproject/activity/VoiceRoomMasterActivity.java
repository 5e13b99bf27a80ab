/*
 * Drives the host side of the voice room. seatInfos and seatItems hold the seat state that
 * showSeats turns into the grid, applyList gathers seat applications, and messageList holds the
 * chat lines. Room events arrive through the RoomListener methods: seat attribute changes are
 * replayed through SeatListCallback, and custom messages are sorted by type. The static helpers
 * take the activity as an argument so the separate listener and callback classes can chain steps
 * such as creating the room, taking seat 0 and reading the seats. Every menu, popup and card is
 * rebuilt each time it opens.
 */
package com.torteren.secondmoveliveproject.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.RoomRequests;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.RoomSeats;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoom;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomCallback;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomState;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.bean.SeatInfo;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.entity.SeatItem;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.widget.RoomMessageAdapter;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.widget.RoomUi;
import com.torteren.secondmoveliveproject.anim.AnimatedHaloDrawable;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.bean.RoomUserDataBean;
import com.torteren.secondmoveliveproject.bean.VoiceRoomDataBean;
import com.torteren.secondmoveliveproject.fragment.IM1V1GiftFragment;
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The voice room, host side, opened with "userRoomId" (the room on the server) and "tengxunCode" (its
 * IM group). The room details come first (VoiceRoomInfoCallback), then the room is created
 * (VoiceCreateRoomCallback), the host takes seat 0 (TakeHostSeatCallback) and the seats are read
 * (SeatListCallback) and kept in step with the group's attribute changes.
 * The parts (the listeners, callbacks and adapters taking this activity) reach its members and
 * the statics below.
 */
public class VoiceRoomMasterActivity extends BaseActivity implements VoiceRoomCallback.RoomListener {
    /**
     * Used both for the placeholder grid before the first read and as the seat count given to
     * createRoom, so the two agree; seat 0 is the one the host takes.
     */
    static final int SEAT_COUNT = 9;
    /** seatStatus while the host sits on a seat (the anchor role), and while not. */
    static final int ROLE_ANCHOR = 20, ROLE_AUDIENCE = 21;

    /**
     * Each is reassigned whenever its popup is rebuilt, so it always refers to the newest one.
     */
    PopupWindow userInfoPopupWindow, seatPopupWindow, applyPopupWindow;
    /**
     * Click listeners such as VoiceExitRoomClickListener dismiss through these fields, which hold
     * the most recently built dialog.
     */
    Dialog actionDialog, moreDialog, popupDialog;
    /**
     * Filled by SeatUserInfoCallback; the user card, setFollowState and updateMuteState all read
     * it, so it must be loaded before any of them.
     */
    RoomUserDataBean userInfoBean;
    IM1V1GiftFragment giftFragment;
    VoiceRoom voiceRoom;
    final List<SeatItem> seatItems = new ArrayList<>();
    /**
     * While null, showSeats draws SEAT_COUNT empty seats instead.
     */
    List<SeatInfo> seatInfos;
    VoiceRoomState voiceRoomState;
    boolean seatsPending;
    SeatGridAdapter seatAdapter;
    final List<RoomMessageDataBean.MessageDataBean> applyList = new ArrayList<>();
    final Map<String, InviteInfo> inviteMap = new HashMap<>();
    boolean isAnchor = true;
    /** The host's IM user id. */
    String currentUserId;
    String tengxunCode, userRoomId;
    /**
     * seatStatus is recomputed by every showSeats call; audioQuality stays 0 until the room
     * details set it, and VoiceCreateRoomCallback applies it after creation.
     */
    int seatStatus = ROLE_AUDIENCE, audioQuality;
    ImageView btn_mic, iv_roonBeijing;
    SimpleDraweeView room_heard_imageview;
    TextView tv_room_Name, tv_RoomID, tv_RoomPeopleNum, tv_textPMNum;
    VoiceRoomDataBean roomData;
    final List<RoomMessageDataBean.MessageDataBean> messageList = new ArrayList<>();
    RoomMessageAdapter messageAdapter;
    private RecyclerView recy_message;
    private WheatApplyAdapter applyAdapter;
    /**
     * Point at the rows of the most recently built card; null before any card exists, which
     * showCardState checks.
     */
    private TextView tv_cardFollow, tv_cardMute;
    private Dialog emojiDialog;

    /** A seat offered to an applicant. */
    static class InviteInfo {
        String inviteUserId;
        int seatIndex;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_room_master;
    }

    @Override
    public void initView() {
        iv_roonBeijing = findViewById(R.id.iv_roonBeijing);
        room_heard_imageview = findViewById(R.id.room_heard_imageview);
        tv_room_Name = findViewById(R.id.tv_room_Name);
        tv_RoomID = findViewById(R.id.tv_RoomID);
        tv_RoomPeopleNum = findViewById(R.id.tv_RoomPeopleNum);
        tv_textPMNum = findViewById(R.id.tv_textPMNum);
        btn_mic = findViewById(R.id.btn_mic);
        RecyclerView recy_seat = findViewById(R.id.recy_seat);
        recy_seat.setLayoutManager(RoomUi.seatGrid(this));
        // The adapter is bound to the same seatItems list that showSeats passes to RoomSeats.show
        // before each notify.
        seatAdapter = new SeatGridAdapter(this, this, seatItems);
        recy_seat.setAdapter(seatAdapter);
        recy_message = findViewById(R.id.recy_message);
        recy_message.setLayoutManager(new LinearLayoutManager(this));
        // The sender-tap callback is null here, where the video room passes its loadUserInfo.
        messageAdapter = new RoomMessageAdapter(this, messageList, null);
        recy_message.setAdapter(messageAdapter);
        tv_room_Name.setOnClickListener(v -> showNotice());
        findViewById(R.id.tv_more).setOnClickListener(v -> showMore());
        findViewById(R.id.rl_apply).setOnClickListener(v -> showApplies());
        findViewById(R.id.tv_emoji).setOnClickListener(v -> showEmojis());
    }

    @Override
    public void initData() {
        String txCode = UserInfoHelper.getUserInfo(this).getData().getTengxuncode();
        // A missing IM code becomes the empty string, so currentUserId.equals in showSeats always
        // has a non-null receiver.
        currentUserId = txCode == null ? "" : txCode;
        userRoomId = getIntent().getStringExtra("userRoomId");
        tengxunCode = getIntent().getStringExtra("tengxunCode");
        voiceRoom = new VoiceRoom(currentUserId, this);
        // seatInfos is still null at this point, so the grid shows SEAT_COUNT empty seats before
        // any server data.
        showSeats(this);
        RoomRequests.roomDetails(this, "" + userRoomId, new VoiceRoomInfoCallback(this));
    }

    @Override
    public void onSeatsChanged(Map<String, String> attrs) {
        // Attribute changes reuse the parsing of the first read by feeding the map straight into
        // SeatListCallback.onSuccess.
        new SeatListCallback(this).onSuccess(attrs);
    }

    @Override
    public void onRoomMessage(String json) {
        RoomMessageDataBean.MessageDataBean message = new Gson().fromJson(json, RoomMessageDataBean.MessageDataBean.class);
        // Applications only append and raise the badge, e.g. the third one shows 3; the count is
        // never lowered in this class, and types other than apply and emoji are ignored.
        if (message.getMessageType() == VoiceRoom.TYPE_APPLY_SEAT) {
            applyList.add(message);
            tv_textPMNum.setVisibility(View.VISIBLE);
            tv_textPMNum.setText(applyList.size() + "");
            // The adapter exists only once the apply list has been opened.
            if (applyAdapter != null) {
                applyAdapter.notifyDataSetChanged();
            }
        } else if (message.getMessageType() == VoiceRoom.TYPE_EMOJI) {
            handleEmojiMessage(message);
        }
    }

    private void showEmojis() {
        // A new dialog is built on every tap; emojiDialog holds the latest one, so an item's click
        // closes the dialog it belongs to.
        LinearLayout menu = RoomUi.create(this);
        for (String emoji : new String[]{"😀", "😂", "👍", "🌹"}) {
            RoomUi.add(menu, emoji, v -> {
                emojiDialog.dismiss();
                sendEmoji(emoji);
            });
        }
        emojiDialog = RoomUi.dialog(menu);
    }

    /** Sends an emoji to the room; it becomes a chat line once sent (EmojiSendCallback). */
    void sendEmoji(String emoji) {
        RoomMessageDataBean.MessageDataBean message = new RoomMessageDataBean.MessageDataBean();
        // Unlike the video room, TXuserId carries the host's own IM id and no sex is set; nothing
        // is added to messageList here, the message goes to EmojiSendCallback.Voice.
        message.setMessageType(VoiceRoom.TYPE_EMOJI);
        message.setMessage(emoji);
        message.setName("" + userDataBean.nick);
        message.setPic("" + userDataBean.pic);
        message.setUserid("" + userDataBean.userId);
        message.setTXuserId(currentUserId);
        voiceRoom.sendRoomMessage(new Gson().toJson(message), new EmojiSendCallback.Voice(this, message));
    }

    /** An emoji (sent or received) becomes a chat line. */
    void handleEmojiMessage(RoomMessageDataBean.MessageDataBean message) {
        // Shared by received emojis and sent ones; each call appends one line and scrolls to it,
        // e.g. the sixth line scrolls to position 5.
        messageList.add(message);
        messageAdapter.notifyDataSetChanged();
        recy_message.scrollToPosition(messageList.size() - 1);
    }

    void setFollowState(String userId, String state) {
        // showCardState is passed as the follow-up, so the card's rows can redraw from
        // userInfoBean.
        RoomRequests.follow(this, userInfoBean, userId, state, this::showCardState);
    }

    /** The card's user may chat (1) or is muted (2). */
    void updateMuteState(int isjinyan) {
        // Only local state changes here; no request is sent, unlike the video room.
        userInfoBean.getData().setIsjinyan(isjinyan);
        showCardState();
    }

    /** Clears the chat. */
    void clearRoomState() {
        // Only the chat goes; applyList and its badge stay as they are.
        messageList.clear();
        messageAdapter.notifyDataSetChanged();
    }

    /** Ends the room (its group dismissed), then closes. */
    void exitRoom() {
        voiceRoom.destroyRoom((code, msg) -> {
            // The online flag is cleared and the screen closes whatever code destroyRoom reports;
            // VoiceCreateRoomCallback is where the flag was set true.
            SharedPreferencesUtils.saveBoolean(this, "Save_Master_isOnline", false);
            finish();
        });
    }

    private void showCardState() {
        // With no card built yet there is nothing to update.
        if (tv_cardFollow != null) {
            RoomUi.showCardState(userInfoBean.getData(), tv_cardFollow, tv_cardMute);
        }
    }

    private void showNotice() {
        LinearLayout menu = RoomUi.create(this);
        // Before the details arrive roomData is null and the notice line is empty; afterwards a
        // null notice shows as the text null.
        RoomUi.add(menu, roomData == null ? "" : "" + roomData.getData().getRoomnotice(), null);
        RoomUi.add(menu, "关闭", new CloseNoticeClickListener(this));
        popupDialog = RoomUi.dialog(menu);
    }

    private void showMore() {
        LinearLayout menu = RoomUi.create(this);
        RoomUi.add(menu, "清屏", new ClearChatClickListener(this));
        RoomUi.add(menu, "举报房间", new VoiceReportRoomClickListener(this));
        RoomUi.add(menu, "退出房间", new VoiceExitRoomClickListener(this));
        RoomUi.add(menu, "房间设置", new VoiceRoomSettingClickListener(this));
        moreDialog = RoomUi.dialog(menu);
    }

    private void showApplies() {
        LinearLayout menu = RoomUi.create(this);
        RoomUi.add(menu, "上麦申请", null);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter over the shared applyList on each open; onRoomMessage notifies whichever
        // one was built last.
        applyAdapter = new WheatApplyAdapter(this, this, applyList);
        list.setAdapter(applyAdapter);
        menu.addView(list);
        applyPopupWindow = RoomUi.popup(this, menu, new WindowAlphaRestoreListener(this));
    }

    /** Shows the seats as seatInfos holds them (all free before the first read); seatStatus follows the host's seat. */
    static void showSeats(VoiceRoomMasterActivity a) {
        List<SeatInfo> seats = a.seatInfos;
        if (seats == null) {
            seats = new ArrayList<>();
            for (int i = 0; i < SEAT_COUNT; i++) {
                seats.add(new SeatInfo());
            }
        }
        RoomSeats.show(seats, a.seatItems);
        // seatStatus starts as audience and turns anchor if any used seat carries the host's IM
        // id, e.g. the host on seat 0 gives ROLE_ANCHOR.
        a.seatStatus = ROLE_AUDIENCE;
        for (SeatItem seat : a.seatItems) {
            if (seat.isUsed && a.currentUserId.equals(seat.userId)) {
                a.seatStatus = ROLE_ANCHOR;
            }
        }
        a.seatAdapter.notifyDataSetChanged();
    }

    /** The host takes the host's seat. */
    static void takeHostSeat(VoiceRoomMasterActivity a) {
        // Seat 0 is the host's seat; TakeHostSeatCallback enables the mic only when the result
        // code is 0.
        a.voiceRoom.enterSeat(0, new TakeHostSeatCallback(a));
    }

    /** Reads the seats from the group. */
    static void readSeats(VoiceRoomMasterActivity a) {
        // The group read is the same tengxunCode that createRoom used; SeatListCallback parses the
        // result just as it does for later changes.
        V2TIMManager.getGroupManager().getGroupAttributes(a.tengxunCode, null, new SeatListCallback(a));
    }

    /** Loads the seated user (by IM id), then offers the seat's actions (SeatUserInfoCallback). */
    static void loadSeatUser(VoiceRoomMasterActivity a, boolean takeSeat, String txUserId, int seatIndex, boolean isMute) {
        // takeSeat, seatIndex and isMute are only carried through to showSeatActions once the user
        // has loaded.
        RoomRequests.roomUser(a, "" + a.userRoomId, txUserId, new SeatUserInfoCallback(a, takeSeat, seatIndex, isMute));
    }

    /** The host leaves the seat. */
    static void leaveSeat(VoiceRoomMasterActivity a, int seatIndex) {
        // The result of leaving is ignored.
        a.voiceRoom.leaveSeat((code, msg) -> {
        });
    }

    /** The empty seat's popup: move there, lock or unlock, mute or unmute, pick a user. */
    static void showEmptySeatPopup(VoiceRoomMasterActivity a, int seatIndex, boolean isClose) {
        // The mute label and its listener both take the seat's state as it was when the popup
        // opened.
        boolean muted = a.seatItems.get(seatIndex).isMute;
        LinearLayout menu = RoomUi.create(a);
        RoomUi.add(menu, "移到此麦位", new SeatClickListener(a, seatIndex));
        RoomUi.add(menu, isClose ? "解锁麦位" : "锁定麦位", v -> {
            // The lock action sends the opposite of isClose, e.g. a locked seat (isClose true) is
            // sent false.
            a.voiceRoom.closeSeat(seatIndex, !isClose);
            a.seatPopupWindow.dismiss();
        });
        RoomUi.add(menu, muted ? "解除禁麦" : "禁麦", new SeatMuteClickListener(a, muted, seatIndex));
        RoomUi.add(menu, "抱人上麦", new SeatAdminClickListener(a, seatIndex));
        RoomUi.add(menu, "取消", new DismissClickListener.Voice(a));
        a.seatPopupWindow = RoomUi.popup(a, menu, new WindowAlphaResetListener(a));
    }

    /** Puts the speaking halo on a seat's view once. */
    static void installHalo(VoiceRoomMasterActivity a, Context context, ImageView halo) {
        // The check keeps an already animating halo from being replaced on repeated calls.
        if (!(halo.getDrawable() instanceof AnimatedHaloDrawable)) {
            halo.setImageDrawable(new AnimatedHaloDrawable(context));
        }
    }

    /** The user card of userInfoBean (app id userId), its kick aimed at seatIndex. */
    static void showUserCard(VoiceRoomMasterActivity a, boolean takeSeat, String userId, int seatIndex) {
        LinearLayout card = RoomUi.create(a);
        // The title row joins the loaded nick with the app id, two spaces apart.
        RoomUi.add(card, a.userInfoBean.getData().getNick() + "  ID:" + userId, null);
        RoomUi.add(card, "私聊", new ChatClickListener.Voice(a));
        // The follow and mute rows start blank; showCardState fills them, which is why it runs
        // only after both fields point at this card's rows.
        a.tv_cardFollow = RoomUi.add(card, "", new FollowClickListener.Voice(a));
        RoomUi.add(card, "送礼物", new GiftClickListener.Voice(a));
        RoomUi.add(card, "踢出房间", new KickClickListener.Voice(a, seatIndex));
        a.tv_cardMute = RoomUi.add(card, "", new MuteClickListener.Voice(a));
        RoomUi.add(card, "个人主页", new PersonalDetailsClickListener.Voice(a));
        RoomUi.add(card, "举报", new ReportClickListener(a));
        a.showCardState();
        a.userInfoPopupWindow = RoomUi.popup(a, card, new WindowAlphaResetListener(a));
    }

    /** Creates the room (VoiceCreateRoomCallback). */
    static void createRoom(VoiceRoomMasterActivity a) {
        // Uses the same SEAT_COUNT as the placeholder grid and the group id taken from the intent.
        a.voiceRoom.createRoom(a.tengxunCode, SEAT_COUNT, new VoiceCreateRoomCallback(a));
    }

    /** The actions on another user's seat: take them off, mute the seat, open their card. */
    static void showSeatActions(VoiceRoomMasterActivity a, boolean takeSeat, int seatIndex, boolean isMute) {
        LinearLayout menu = RoomUi.create(a);
        // Each listener captures seatIndex; takeSeat reaches only the card listener.
        RoomUi.add(menu, "抱下麦", new SeatActionTakeOffClickListener(a, seatIndex));
        RoomUi.add(menu, isMute ? "解除禁麦" : "禁麦", new SeatActionMuteClickListener(a, seatIndex, isMute));
        RoomUi.add(menu, "查看资料", new SeatActionCardClickListener(a, takeSeat, seatIndex));
        // actionDialog always refers to the newest action menu.
        a.actionDialog = RoomUi.dialog(menu);
    }
}
