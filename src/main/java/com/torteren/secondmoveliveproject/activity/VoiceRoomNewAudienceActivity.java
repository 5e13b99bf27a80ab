/*
 * Runs the audience side of a voice room. initData reads this user's IM code and the intent
 * extras, builds a VoiceRoom with this activity as its listener, then sends two independent server
 * requests: one sets isAnchor from this user's room role, the other calls enter, which fills the
 * header, posts the room notice as the first chat line and enters the IM room. Room events return
 * through onSeatsChanged, which refreshes the seat grid, and onRoomMessage, which routes messages
 * by type. Seat taps lead to leaving, opening a user card or taking a seat, and admins get the
 * application queue and extra card rows.
 */
package com.torteren.secondmoveliveproject.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.RoomRequests;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.RoomSeats;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoom;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomCallback;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.entity.SeatItem;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.widget.ConfirmDialog;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.widget.RoomMessageAdapter;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.widget.RoomUi;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.bean.RoomUserDataBean;
import com.torteren.secondmoveliveproject.bean.VoiceRoomDataBean;
import com.torteren.secondmoveliveproject.fragment.IM1V1GiftFragment;
import com.torteren.secondmoveliveproject.utils.ImageUtils;
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The voice room, audience side, opened with "userRoomId" and "tengxunCode" like the host's. A room
 * admin (roomrole 1 or 2) handles mic applications and has the admin actions on the user card.
 * The parts (the Audience* listeners, callbacks and adapter taking this activity) reach its members.
 */
public class VoiceRoomNewAudienceActivity extends BaseActivity implements VoiceRoomCallback.RoomListener {
    /**
     * Created in initData with myTxUserId and this activity as the receiver of room events.
     */
    VoiceRoom voiceRoom;
    /**
     * Backs the seat grid directly, since SeatAdapter hands this same list to its base class.
     * Index 0 is the host's seat.
     */
    final List<SeatItem> seatList = new ArrayList<>();
    /**
     * Seat applications are queued only while isAnchor is true. Nothing here removes entries or
     * checks for duplicates, so a user who applies twice is listed twice.
     */
    final List<RoomMessageDataBean.MessageDataBean> applyList = new ArrayList<>();
    /**
     * Chat lines shown by messageAdapter; the room notice is added first, in enter.
     */
    final List<RoomMessageDataBean.MessageDataBean> messageList = new ArrayList<>();
    /**
     * tengxunCode names the IM room passed to enterRoom; userRoomId is the id sent in server
     * requests.
     */
    String tengxunCode, userRoomId;
    /** This user's IM user id. */
    String myTxUserId;
    /**
     * Set only when the role reply arrives and false until then, so a seat application that
     * arrives earlier is not queued.
     */
    boolean isAnchor;
    int audioQuality;
    /**
     * Replaced by each showCard; setFollowState and updateMuteState read and change the open
     * card's user through it.
     */
    RoomUserDataBean clickedUserInfo;
    PopupWindow userInfoPopup, applyPopup;
    IM1V1GiftFragment giftFragment;
    /**
     * Badge showing how many applications are queued.
     */
    TextView tv_textPMNum;
    private SeatAdapter seatAdapter;
    private RoomMessageAdapter messageAdapter;
    private AudienceApplyAdapter applyAdapter;
    /**
     * Card rows whose text showCardState writes; tv_cardMute stays null on cards built for
     * non-admins.
     */
    private TextView tv_cardFollow, tv_cardMute;

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_room_master;
    }

    @Override
    public void initView() {
        tv_textPMNum = findViewById(R.id.tv_textPMNum);
        // The emoji button of the shared room layout is hidden on this screen.
        findViewById(R.id.tv_emoji).setVisibility(View.GONE);
        RecyclerView seats = findViewById(R.id.recy_seat);
        seats.setLayoutManager(RoomUi.seatGrid(this));
        seatAdapter = new SeatAdapter(this);
        seats.setAdapter(seatAdapter);
        RecyclerView messages = findViewById(R.id.recy_message);
        messages.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new RoomMessageAdapter(this, messageList, null);
        messages.setAdapter(messageAdapter);
        findViewById(R.id.tv_more).setOnClickListener(v -> {
            LinearLayout menu = RoomUi.create(this);
            // The exit item finishes the screen from exitRoom's callback, whatever code it
            // reports.
            RoomUi.add(menu, "退出房间", x -> voiceRoom.exitRoom((code, msg) -> finish()));
            RoomUi.dialog(menu);
        });
        // The same button opens the queue for admins and sends an application for everyone else,
        // so its action follows isAnchor at tap time.
        findViewById(R.id.rl_apply).setOnClickListener(v -> {
            if (isAnchor) {
                showApplies();
            } else {
                applyForSeat();
            }
        });
    }

    @Override
    public void initData() {
        String txCode = UserInfoHelper.getUserInfo(this).getData().getTengxuncode();
        // A missing IM code becomes an empty string, so the myTxUserId.equals(...) checks in
        // onRoomMessage and onSeatClick never run on null.
        myTxUserId = txCode == null ? "" : txCode;
        // The concatenation turns a missing extra into the text "null" rather than a null
        // reference.
        userRoomId = "" + getIntent().getStringExtra("userRoomId");
        tengxunCode = getIntent().getStringExtra("tengxunCode");
        voiceRoom = new VoiceRoom(myTxUserId, this);
        // Nothing orders this reply against the room-details reply below; isAnchor may change
        // after the room is entered.
        RoomRequests.roomUser(this, userRoomId, myTxUserId, new RoomRequests.Reply(this, body -> {
            int role = new Gson().fromJson(body, RoomUserDataBean.class).getData().getRoomrole();
            isAnchor = role == 1 || role == 2;
        }));
        // Entering the room waits for the details, so room events can only start after the header
        // is drawn.
        RoomRequests.roomDetails(this, userRoomId, new RoomRequests.Reply(this, this::enter));
    }

    /** Shows the room's details and the notice, then enters the room (AudienceEnterRoomCallback). */
    private void enter(String body) {
        VoiceRoomDataBean.DataBean room = new Gson().fromJson(body, VoiceRoomDataBean.class).getData();
        ImageUtils.loadImage(this, "" + room.getRoombeiimg(), findViewById(R.id.iv_roonBeijing));
        ImageUtils.loadImage(this, "" + room.getPic(), findViewById(R.id.room_heard_imageview));
        ((TextView) findViewById(R.id.tv_room_Name)).setText("" + room.getRoomname());
        ((TextView) findViewById(R.id.tv_RoomID)).setText("ID：" + room.getRoomcode());
        ((TextView) findViewById(R.id.tv_RoomPeopleNum)).setText("" + room.getOnlinenum());
        // The notice goes into the chat list as a TYPE_NOTICE message and is shown there like any
        // other line.
        RoomMessageDataBean.MessageDataBean notice = new RoomMessageDataBean.MessageDataBean();
        notice.setMessageType(VoiceRoom.TYPE_NOTICE);
        notice.setMessage("" + room.getRoomnotice());
        addMessage(notice);
        audioQuality = 20;
        // This user's nick and avatar are set on the room before enterRoom;
        // AudienceEnterRoomCallback handles the entry result.
        voiceRoom.updateUser("" + userDataBean.nick, "" + userDataBean.pic, "");
        voiceRoom.enterRoom(tengxunCode, new AudienceEnterRoomCallback(this));
    }

    @Override
    public void onSeatsChanged(Map<String, String> attrs) {
        // The attribute map, the shared seatList and the adapter refresh are all handed to
        // RoomSeats.update.
        RoomSeats.update(attrs, seatList, seatAdapter::notifyDataSetChanged);
    }

    @Override
    public void onRoomMessage(String json) {
        RoomMessageDataBean.MessageDataBean message = new Gson().fromJson(json, RoomMessageDataBean.MessageDataBean.class);
        // Only three message types act here; any other type is parsed and dropped.
        if (message.getMessageType() == VoiceRoom.TYPE_APPLY_SEAT && isAnchor) {
            applyList.add(message);
            tv_textPMNum.setVisibility(View.VISIBLE);
            // The badge shows the queue length, e.g. "3" after three applications.
            tv_textPMNum.setText(applyList.size() + "");
            // applyAdapter stays null until the queue popup has been opened once.
            if (applyAdapter != null) {
                applyAdapter.notifyDataSetChanged();
            }
        } else if (message.getMessageType() == VoiceRoom.TYPE_KICK && myTxUserId.equals(message.getMessage())) {
            ToastUtils.showShort("你已被踢出房间");
            voiceRoom.exitRoom((code, msg) -> finish());
        } else if (message.getMessageType() == VoiceRoom.TYPE_EMOJI) {
            addMessage(message);
        }
    }

    private void addMessage(RoomMessageDataBean.MessageDataBean message) {
        messageList.add(message);
        // Every new line refreshes the whole list.
        messageAdapter.notifyDataSetChanged();
    }

    /** Asks the room's admins for the first free seat. */
    private void applyForSeat() {
        // Starts at 1 to skip the host's seat. For example, with seat 1 taken, seat 2 locked and
        // seat 3 free, the application names seat "3". If the seats have not arrived yet, the loop
        // finds nothing and the toast says there is no free seat.
        for (int seat = 1; seat < seatList.size(); seat++) {
            if (!seatList.get(seat).isUsed && !seatList.get(seat).isClose) {
                RoomMessageDataBean.MessageDataBean apply = new RoomMessageDataBean.MessageDataBean();
                apply.setMessageType(VoiceRoom.TYPE_APPLY_SEAT);
                apply.setMaiId("" + seat);
                apply.setTXuserId(myTxUserId);
                apply.setUserid("" + userDataBean.userId);
                apply.setName("" + userDataBean.nick);
                apply.setPic("" + userDataBean.pic);
                apply.setSex("" + userDataBean.sex);
                // Only a room message is sent; the seat is not held, and the toast reports whether
                // sending worked.
                voiceRoom.sendRoomMessage(new Gson().toJson(apply), (code, msg) -> ToastUtils.showShort(code == 0 ? "已申请上麦" : "申请失败!"));
                // One application per tap, for the lowest free seat.
                return;
            }
        }
        ToastUtils.showShort("暂无空麦位");
    }

    private void showApplies() {
        LinearLayout menu = RoomUi.create(this);
        // A title row with no click action.
        RoomUi.add(menu, "上麦申请", null);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        // A fresh adapter over the shared applyList replaces the previous one each time, so
        // onRoomMessage refreshes the list most recently shown.
        applyAdapter = new AudienceApplyAdapter(this, this, applyList);
        list.setAdapter(applyAdapter);
        menu.addView(list);
        applyPopup = RoomUi.popup(this, menu, new AudienceApplyDismissListener(this));
    }

    /** Own seat: leave it; another user's: their card; a free one: sit there, leaving the own seat first. */
    void onSeatClick(int index) {
        SeatItem seat = seatList.get(index);
        // The branches run in order: own seat, someone else's, then a free seat that is not
        // locked. A free locked seat does nothing.
        if (seat.isUsed && myTxUserId.equals(seat.userId)) {
            ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setConfirmListener(result -> {
                // Only result 0 leaves the seat; the dialog closes on either answer.
                if (result == 0) voiceRoom.leaveSeat((code, msg) -> {
                });
                dialog.dismiss();
            }, "下麦");
            dialog.show();
        } else if (seat.isUsed) {
            // The card is built from this user's room data, fetched fresh on every tap, together
            // with the seat index.
            RoomRequests.roomUser(this, userRoomId, seat.userId, new RoomRequests.Reply(this, body -> showCard(body, index)));
        } else if (!seat.isClose) {
            boolean seated = false;
            for (SeatItem other : seatList) {
                // Scans every seat, the host's included, to see whether this user already sits
                // somewhere.
                seated |= other.isUsed && myTxUserId.equals(other.userId);
            }
            if (seated) {
                // AudienceMoveSeatCallback is given the target index, to be used once the current
                // seat is left.
                voiceRoom.leaveSeat(new AudienceMoveSeatCallback(this, index));
            } else {
                voiceRoom.enterSeat(index, new AudienceEnterSeatCallback(this));
            }
        }
    }

    private void showCard(String body, int seatIndex) {
        clickedUserInfo = new Gson().fromJson(body, RoomUserDataBean.class);
        LinearLayout card = RoomUi.create(this);
        RoomUi.add(card, clickedUserInfo.getData().getNick() + "  ID:" + clickedUserInfo.getData().getId(), null);
        RoomUi.add(card, "私聊", new AudienceChatClickListener(this));
        // Empty text here; showCardState fills it in.
        tv_cardFollow = RoomUi.add(card, "", new AudienceFollowClickListener(this));
        RoomUi.add(card, "送礼物", new AudienceGiftClickListener(this));
        RoomUi.add(card, "个人主页", new AudiencePersonalDetailsClickListener(this));
        RoomUi.add(card, "举报", new AudienceReportClickListener(this));
        // Reset before the admin check, so a non-admin card never passes on a mute row left from
        // an earlier admin card.
        tv_cardMute = null;
        if (isAnchor) {
            RoomUi.add(card, "踢出房间", new AudienceKickClickListener(this, seatIndex));
            RoomUi.add(card, "抱下麦", new AudienceTakeOffSeatClickListener(this, seatIndex));
            tv_cardMute = RoomUi.add(card, "", new AudienceMuteClickListener(this));
        }
        // The follow and mute rows are filled before the popup appears.
        showCardState();
        userInfoPopup = RoomUi.popup(this, card, new AudienceCardDismissListener(this));
    }

    private void showCardState() {
        RoomUi.showCardState(clickedUserInfo.getData(), tv_cardFollow, tv_cardMute);
    }

    /** Follows ("1") or unfollows ("2") the card's user. */
    static void setFollowState(VoiceRoomNewAudienceActivity a, String userId, String state) {
        // RoomRequests.follow receives the open card's data and showCardState, so the card can be
        // redrawn when the request completes.
        RoomRequests.follow(a, a.clickedUserInfo, userId, state, a::showCardState);
    }

    /** The card's user may chat (1) or is muted (2). */
    static void updateMuteState(VoiceRoomNewAudienceActivity a, int isjinyan) {
        // Changes only the cached card data and redraws the card; no request is sent here.
        a.clickedUserInfo.getData().setIsjinyan(isjinyan);
        a.showCardState();
    }

    /** The seats: the host's seat "主持", the others numbered; who sits there, locked or muted. */
    static final class SeatAdapter extends BaseAdapter<SeatItem> {
        private final VoiceRoomNewAudienceActivity activity;

        SeatAdapter(VoiceRoomNewAudienceActivity activity) {
            super(activity, activity.seatList);
            this.activity = activity;
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.recyseat_privatechat_item;
        }

        @Override
        public void onBind(BaseViewHolder holder, int position) {
            SeatItem seat = list.get(position);
            SimpleDraweeView avatar = holder.getView(R.id.seat_heard_imageview);
            TextView name = holder.getTextView(R.id.tv_seatName);
            // Precedence runs: locked, then the sitter's name, then the seat label. For example,
            // an occupied seat 3 with an empty name shows "3号麦", and position 0 shows "主持".
            name.setText(seat.isClose ? "座位已锁定" : seat.isUsed && !TextUtils.isEmpty(seat.userName) ? seat.userName
                    : position == 0 ? "主持" : position + "号麦");
            // An occupied seat with an avatar shows it even if the seat is locked. Otherwise the
            // icon is the lock, the default head for an occupied seat, or the empty-seat icon.
            if (seat.isUsed && !TextUtils.isEmpty(seat.userAvatar)) {
                ImageUtils.loadImage(activity, seat.userAvatar, avatar);
            } else {
                avatar.setImageResource(seat.isClose ? R.drawable.wheat_suo_icon : seat.isUsed ? R.mipmap.heard : R.drawable.room_wheat_moren_icon_new);
            }
            holder.getImageView(R.id.iv_wheatJM).setVisibility(seat.isMute ? View.VISIBLE : View.GONE);
            // The position captured at bind time is passed to onSeatClick, which looks the seat up
            // again in seatList.
            holder.getView(R.id.rl_seatItem).setOnClickListener(v -> activity.onSeatClick(position));
        }
    }
}
