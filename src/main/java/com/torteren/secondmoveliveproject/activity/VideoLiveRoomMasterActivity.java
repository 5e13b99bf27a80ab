/*
 * Runs the host side of a video live room. initData reads the room id and IM group id from the
 * intent, starts group creation through RoomMessageSender and fetches the room details, without
 * either waiting for the other. onRoomCreated is the point after which chat and member events are
 * handled. Chat lines collect in messageList, from emojis this host sends and from custom messages
 * heard on roomTxCode, and every change scrolls to the newest line. The more popup, emoji panel
 * and user card are each built once and reused. Every server call goes through request(), which
 * adds the session token, a timestamp and userRoomId.
 */
package com.torteren.secondmoveliveproject.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.request.PostRequest;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.messaging.RoomMessageSender;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.RoomRequests;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.widget.RoomMessageAdapter;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.widget.RoomUi;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.bean.RoomUserDataBean;
import com.torteren.secondmoveliveproject.bean.VoiceRoomDataBean;
import com.torteren.secondmoveliveproject.dialog.DialogUtils;
import com.torteren.secondmoveliveproject.fragment.IM1V1GiftFragment;
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The video live room, host side: started with "userRoomId" (the room on the server) and "roomTxCode"
 * (its IM group). Camera and stream are not rebuilt: tv_liveState stands in for the host's preview.
 */
public class VideoLiveRoomMasterActivity extends BaseActivity {
    /** Chat message type 3, an emoji (5 is the room notice; 7 kick and 15 mute are sent by the user card). */
    private static final int MESSAGE_EMOJI = 3;
    /**
     * The emoji panel gets one equal-width cell per entry, in this order, and the tapped text is
     * sent unchanged as the message body.
     */
    private static final String[] EMOJIS = {"[微笑]", "[大笑]", "[鼓掌]", "[爱心]", "[玫瑰]"};

    /**
     * Built on first use and then reused, so its click listeners are wired only once for the
     * activity's life.
     */
    PopupWindow morePopup;
    PopupWindow userInfoPopup;
    /**
     * The emoji panel's dialog, built on first use; sendEmoji dismisses it, so it must exist
     * before an emoji is sent, which the panel's own cells guarantee.
     */
    Dialog popupDialog;
    /**
     * The user whose card is open or loading; onUserInfoLoaded, changeFollowState and
     * updateMuteState all read its data, so it must be set before any of them runs.
     */
    RoomUserDataBean roomUserDataBean;
    VoiceRoomDataBean roomDataBean;
    /**
     * Backs the chat list; in this class rows are only appended, so the last index is always the
     * newest line.
     */
    final List<RoomMessageDataBean.MessageDataBean> messageList = new ArrayList<>();
    RoomMessageAdapter messageAdapter;
    /**
     * Bound to roomTxCode in initData; both group creation and every chat send go through it.
     */
    RoomMessageSender messageSender;
    IM1V1GiftFragment giftFragment;
    String userRoomId;
    String roomTxCode;
    /**
     * Read by onRestart and exitRoom: while false, a restart does not put the live label back and
     * leaving does not dismiss the group.
     */
    boolean roomCreated;
    boolean creatingRoom;
    ImageView iv_roonBeijing;
    ImageView room_heard_imageview;
    TextView tv_room_Name;
    TextView tv_RoomID;
    TextView tv_RoomPeopleNum;
    private TextView tv_liveState;
    private RecyclerView rv_message;

    /** Chat messages others send to the room. */
    private final V2TIMSimpleMsgListener messageListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
            // Messages for any other group are skipped; the bytes are decoded as UTF-8 JSON into
            // the same bean sendEmoji serializes, and whatever its type it is appended to the
            // chat.
            if (groupID.equals(roomTxCode)) {
                onEmojiMessageSent(new Gson().fromJson(new String(customData, StandardCharsets.UTF_8),
                        RoomMessageDataBean.MessageDataBean.class));
            }
        }
    };

    /** Someone entering or leaving the room updates the online count. */
    private final V2TIMGroupListener memberListener = new V2TIMGroupListener() {
        @Override
        public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
            // Each enter or leave asks the server for a fresh count instead of adjusting the
            // number locally.
            loadOnlineNum();
        }

        @Override
        public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
            loadOnlineNum();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_live_room_master;
    }

    @Override
    public void initView() {
        iv_roonBeijing = findViewById(R.id.iv_roonBeijing);
        room_heard_imageview = findViewById(R.id.room_heard_imageview);
        tv_room_Name = findViewById(R.id.tv_room_Name);
        tv_RoomID = findViewById(R.id.tv_RoomID);
        tv_RoomPeopleNum = findViewById(R.id.tv_RoomPeopleNum);
        tv_liveState = findViewById(R.id.tv_liveState);
        rv_message = findViewById(R.id.rv_message);
        // The adapter gets loadUserInfo as its callback, so a tapped chat sender's id leads to
        // their card.
        messageAdapter = new RoomMessageAdapter(this, messageList, this::loadUserInfo);
        rv_message.setLayoutManager(new LinearLayoutManager(this));
        rv_message.setAdapter(messageAdapter);
        findViewById(R.id.tv_emoji).setOnClickListener(v -> showEmojiPanel());
        findViewById(R.id.tv_more).setOnClickListener(v -> showMorePopup());
    }

    @Override
    public void initData() {
        userRoomId = getIntent().getStringExtra("userRoomId");
        roomTxCode = getIntent().getStringExtra("roomTxCode");
        // The sender must exist before createRoom below and before any emoji is sent.
        messageSender = new RoomMessageSender(roomTxCode);
        creatingRoom = true;
        // The signed-in user's IM code and the room id go to createRoom; CreateRoomCallback
        // receives this activity to report back.
        messageSender.createRoom(UserInfoHelper.getUserInfo(this).getData().getTengxuncode(), userRoomId,
                new CreateRoomCallback(this));
        // The loading indicator covers the room details request, which runs alongside group
        // creation, so the header may fill before or after the group stands.
        showLoading();
        request(BaseNetWorkAllApi.APP_VIDEO_ROOM_INFO).execute(new RoomInfoCallback(this));
    }

    /** A request about this room, in the signed-in user's session. */
    private PostRequest request(String path) {
        // Callers chain further params on the returned request; the "" + prefix sends the text
        // null for a missing room id instead of a null value.
        return EasyHttp.post(path).accessToken(true).timeStamp(true).params("userRoomId", "" + userRoomId);
    }

    /** The room's group stands: the host is live, hears the room and counts its viewers. */
    void onRoomCreated() {
        // The listeners are added only here, after the group exists, so no chat or member event is
        // handled while the room is still being created; onDestroy removes them.
        tv_liveState.setText("直播中");
        V2TIMManager.getInstance().addSimpleMsgListener(messageListener);
        V2TIMManager.getInstance().addGroupListener(memberListener);
        // The first count is loaded here; later ones follow member enter and leave events.
        loadOnlineNum();
    }

    private void loadOnlineNum() {
        request(BaseNetWorkAllApi.APP_VIDEO_ROOM_ONLINE).execute(new OnlineNumCallback(this));
    }

    /** Going home keeps the room: the viewers see the host away until the host comes back. */
    void prepareBackHome() {
        // Only the label changes; the group and its listeners stay in place, and onRestart brings
        // the live label back.
        tv_liveState.setText("主播暂时离开");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The check keeps a restart before the group stands from showing the room as live.
        if (roomCreated) {
            tv_liveState.setText("直播中");
        }
    }

    /** Ends the live: the server lets the room's viewers go, the room's group is dismissed. */
    void exitRoom() {
        // The close request is sent and finish follows right away, without waiting for the
        // server's reply.
        request(BaseNetWorkAllApi.APP_VIDEO_ROOM_CLOSE).execute(new SimpleResultCallback(this));
        if (roomCreated) {
            // The group is dismissed only if it was created; the null callback means the
            // dismissal's outcome is not observed.
            V2TIMManager.getInstance().dismissGroup(roomTxCode, null);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pairs with onRoomCreated; without the removal the IM manager would keep calling into
        // this finished activity.
        V2TIMManager.getInstance().removeSimpleMsgListener(messageListener);
        V2TIMManager.getInstance().removeGroupListener(memberListener);
        super.onDestroy();
    }

    void onMessageListChanged() {
        // Called right after an append, so the list is never empty here; with 4 lines it scrolls
        // to position 3.
        rv_message.scrollToPosition(messageList.size() - 1);
    }

    private void showEmojiPanel() {
        // The first tap builds the panel; later taps reuse the same dialog and its cells.
        if (popupDialog == null) {
            View view = getLayoutInflater().inflate(R.layout.dialog_video_emoji, null);
            LinearLayout emojis = view.findViewById(R.id.ll_emojis);
            for (String emoji : EMOJIS) {
                TextView item = new TextView(this);
                item.setText(emoji);
                item.setGravity(Gravity.CENTER);
                item.setPadding(0, 24, 0, 24);
                item.setOnClickListener(v -> sendEmoji(emoji));
                // Zero width with weight 1 splits the row equally, so each of the five emojis
                // takes a fifth of it.
                emojis.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            view.findViewById(R.id.tv_cancel).setOnClickListener(new DismissClickListener(this));
            popupDialog = DialogUtils.createDialog(view);
        }
        popupDialog.show();
    }

    private void sendEmoji(String emoji) {
        // The panel closes before sending; nothing is added to messageList here, the bean goes to
        // EmojiSendCallback together with the sent JSON.
        popupDialog.dismiss();
        RoomMessageDataBean.MessageDataBean bean = new RoomMessageDataBean.MessageDataBean();
        bean.setMessage(emoji);
        // Each field is prefixed with "" so a null becomes the text null; TXuserId carries the
        // group code here, not the sender's IM id.
        bean.setPic("" + userDataBean.pic);
        bean.setUserid("" + userDataBean.userId);
        bean.setMessageType(MESSAGE_EMOJI);
        bean.setName("" + userDataBean.nick);
        bean.setTXuserId("" + roomTxCode);
        bean.setSex("" + userDataBean.sex);
        messageSender.sendMessage(new Gson().toJson(bean), new EmojiSendCallback(this, bean));
    }

    /** A chat line joins the chat: an emoji once sent, or a message heard from the room. */
    void onEmojiMessageSent(RoomMessageDataBean.MessageDataBean bean) {
        // Any message type passed in is appended, and the whole adapter is rebound each time.
        messageList.add(bean);
        messageAdapter.notifyDataSetChanged();
        onMessageListChanged();
    }

    private void showMorePopup() {
        // Built once and reused, so the four actions are wired on the first open only.
        if (morePopup == null) {
            View view = getLayoutInflater().inflate(R.layout.popup_video_more, null);
            view.findViewById(R.id.tv_backHome).setOnClickListener(new BackHomeClickListener(this));
            view.findViewById(R.id.tv_reportRoom).setOnClickListener(new ReportRoomClickListener(this));
            view.findViewById(R.id.tv_roomSetting).setOnClickListener(new RoomSettingClickListener(this));
            view.findViewById(R.id.tv_exitRoom).setOnClickListener(new ExitRoomClickListener(this));
            morePopup = bottomPopup(view);
        }
        RoomUi.showDimmed(this, morePopup);
    }

    private PopupWindow bottomPopup(View view) {
        // Being focusable with a transparent background lets the popup close on a tap outside it;
        // PopupDismissListener runs on every dismissal.
        PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOnDismissListener(new PopupDismissListener(this));
        return popup;
    }

    /** A chat sender's card in this room. */
    void loadUserInfo(String userId) {
        showLoading();
        // The user id is sent as userid next to the room id that request() already adds.
        request(BaseNetWorkAllApi.APP_VIDEO_ROOM_USER).params("userid", userId).execute(new UserInfoCallback(this));
    }

    /** Fills the user card from roomUserDataBean; refresh shows it, else only the open card is updated. */
    void onUserInfoLoaded(boolean refresh) {
        // The card and its eight action listeners are built on the first load; later loads only
        // refill its texts.
        if (userInfoPopup == null) {
            View view = getLayoutInflater().inflate(R.layout.popup_video_user_info, null);
            view.findViewById(R.id.tv_homepage).setOnClickListener(new PersonalDetailsClickListener(this));
            view.findViewById(R.id.tv_follow).setOnClickListener(new FollowClickListener(this));
            view.findViewById(R.id.tv_chat).setOnClickListener(new ChatClickListener(this));
            view.findViewById(R.id.tv_gift).setOnClickListener(new GiftClickListener(this));
            view.findViewById(R.id.tv_admin).setOnClickListener(new UserActionClickListener(this));
            view.findViewById(R.id.tv_mute).setOnClickListener(new MuteClickListener(this));
            view.findViewById(R.id.tv_kick).setOnClickListener(new KickClickListener(this));
            view.findViewById(R.id.tv_report).setOnClickListener(new ReportUserClickListener(this));
            userInfoPopup = bottomPopup(view);
        }
        RoomUserDataBean.DataBean data = roomUserDataBean.getData();
        View view = userInfoPopup.getContentView();
        ((TextView) view.findViewById(R.id.tv_userNick)).setText(data.getNick());
        ((TextView) view.findViewById(R.id.tv_admin)).setText(data.getRoomrole() == 2 ? "取消管理" : "设为管理");
        RoomUi.showCardState(data, view.findViewById(R.id.tv_follow), view.findViewById(R.id.tv_mute));
        // A refresh of false, as from a follow change, only redraws the open card; a true refresh
        // opens it unless it is already showing, so repeated loads do not stack it.
        if (refresh && !userInfoPopup.isShowing()) {
            RoomUi.showDimmed(this, userInfoPopup);
        }
    }

    /** Follows ("1") or unfollows ("2") the user; the open card shows the new state. */
    void changeFollowState(String userId, String state) {
        showLoading();
        request(BaseNetWorkAllApi.APP_VIDEO_ROOM_FOLLOW).params("userid", userId).params("state", state)
                .execute(new RoomRequests.Reply(this, json -> {
                    // The reply handler stores the parsed state, e.g. "2" sets guanzhuState 2,
                    // then redraws the card without reopening it; state must be a numeric string.
                    roomUserDataBean.getData().setGuanzhuState(Integer.parseInt(state));
                    onUserInfoLoaded(false);
                }));
    }

    /** The card's user may chat (1) or is muted (2) from now on; the server keeps it for the next card. */
    void updateMuteState(int state) {
        // The local value changes before the request goes out, and this method does not redraw the
        // card.
        roomUserDataBean.getData().setIsjinyan(state);
        showLoading();
        request(BaseNetWorkAllApi.APP_VIDEO_ROOM_MUTE).params("userid", "" + roomUserDataBean.getData().getId())
                .params("isjinyan", "" + state).execute(new SimpleResultCallback(this));
    }

    /** Makes the user one of the room's admins, or no longer one. */
    void handleUserAction(String userId) {
        // Only the user id is sent, no role, so the same call serves both setting and cancelling
        // admin.
        showLoading();
        request(BaseNetWorkAllApi.APP_VIDEO_ROOM_ADMIN).params("userid", userId).execute(new SimpleResultCallback(this));
    }
}
