package com.torteren.secondmoveliveproject.TXLive.voiceliveroom;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupManager;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.bean.SeatInfo;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.impl.room.RoomSeatCodec;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A voice room on IM: the room is an IM group, its info and seats are the group's attributes (see
 * RoomSeatCodec), room messages are the group's custom messages. Seat state is always read from the
 * group, since the screens also write seat attributes directly. Every call acts as this room's user.
 */
public class VoiceRoom {
    public static final int ERR_REFUSED = -1;
    /** Room message types (RoomMessageDataBean.MessageDataBean.messageType; the user cards also send 15, a chat mute). */
    public static final int TYPE_NOTICE = 5, TYPE_EMOJI = 6, TYPE_KICK = 7, TYPE_APPLY_SEAT = 16;
    private static final int ERR_GROUP_ID_USED = 10025, ERR_ALREADY_MEMBER = 10013;

    private final String selfId;
    private final VoiceRoomCallback.RoomListener listener;
    private final Events events = new Events();
    private final Messages messages = new Messages();
    private String groupId;
    /** The audio quality asked for; audio is a device, not rebuilt here, so it is only recorded. */
    public int audioQuality;

    public VoiceRoom(String selfId, VoiceRoomCallback.RoomListener listener) {
        this.selfId = selfId;
        this.listener = listener;
    }

    /** IM as this room's user (one process may hold the host and an audience member). */
    private V2TIMManager im() {
        V2TIMManager.getInstance().login(selfId, "", null);
        return V2TIMManager.getInstance();
    }

    private V2TIMGroupManager groups() {
        im();
        return V2TIMManager.getGroupManager();
    }

    /** Host: creates the room's group (or joins it where it stands) and, when it has no room info, writes it with free seats. */
    public void createRoom(String groupId, int seatSize, VoiceRoomCallback.ResultCallback cb) {
        this.groupId = groupId;
        im().createGroup("AVChatRoom", groupId, groupId, new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String id) {
                initRoom(seatSize, cb);
            }

            @Override
            public void onError(int code, String desc) {
                if (code != ERR_GROUP_ID_USED) {
                    cb.onCallback(code, desc);
                    return;
                }
                join(cb, () -> initRoom(seatSize, cb));
            }
        });
    }

    private void initRoom(int seatSize, VoiceRoomCallback.ResultCallback cb) {
        groups().getGroupAttributes(groupId, null, new Result<Map<String, String>>(cb) {
            @Override
            public void onSuccess(Map<String, String> attrs) {
                if (RoomSeatCodec.decodeState(attrs) != null) {
                    listen(cb);
                    return;
                }
                VoiceRoomState state = new VoiceRoomState();
                state.roomId = groupId;
                state.seatSize = seatSize;
                HashMap<String, String> all = RoomSeatCodec.encodeState(state);
                for (int i = 0; i < seatSize; i++) {
                    all.putAll(RoomSeatCodec.encodeSeat(i, new SeatInfo()));
                }
                groups().initGroupAttributes(groupId, all, done(() -> listen(cb), cb));
            }
        });
    }

    /** Audience: joins the room's group; fails when the room is not there or not started. */
    public void enterRoom(String groupId, VoiceRoomCallback.ResultCallback cb) {
        this.groupId = groupId;
        join(cb, () -> groups().getGroupAttributes(groupId, null, new Result<Map<String, String>>(cb) {
            @Override
            public void onSuccess(Map<String, String> attrs) {
                if (RoomSeatCodec.decodeState(attrs) == null) {
                    cb.onCallback(ERR_REFUSED, "room not started");
                } else {
                    listen(cb);
                }
            }
        }));
    }

    private void join(VoiceRoomCallback.ResultCallback cb, Runnable then) {
        im().joinGroup(groupId, "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                then.run();
            }

            @Override
            public void onError(int code, String desc) {
                if (code == ERR_ALREADY_MEMBER) {
                    then.run();
                } else {
                    cb.onCallback(code, desc);
                }
            }
        });
    }

    /** Listens to the room, its seats as they stand going to the listener first. */
    private void listen(VoiceRoomCallback.ResultCallback cb) {
        im().addGroupListener(events);
        V2TIMManager.getInstance().addSimpleMsgListener(messages);
        groups().getGroupAttributes(groupId, null, new Result<Map<String, String>>(cb) {
            @Override
            public void onSuccess(Map<String, String> attrs) {
                if (listener != null) {
                    listener.onSeatsChanged(attrs);
                }
                cb.onCallback(0, "");
            }
        });
    }

    /** Leaves this user's seat, stops listening and leaves the group. */
    public void exitRoom(VoiceRoomCallback.ResultCallback cb) {
        V2TIMManager.getInstance().removeGroupListener(events);
        V2TIMManager.getInstance().removeSimpleMsgListener(messages);
        leaveSeat((code, msg) -> im().quitGroup(groupId, done(() -> cb.onCallback(0, ""), cb)));
    }

    /** Host: stops listening and dismisses the room's group, so that no one enters until it is created again. */
    public void destroyRoom(VoiceRoomCallback.ResultCallback cb) {
        V2TIMManager.getInstance().removeGroupListener(events);
        V2TIMManager.getInstance().removeSimpleMsgListener(messages);
        im().dismissGroup(groupId, done(() -> cb.onCallback(0, ""), cb));
    }

    /** Sits this user on a free seat (or the one already theirs). */
    public void enterSeat(int index, VoiceRoomCallback.ResultCallback cb) {
        changeSeat(index, seat -> {
            if (seat.status == SeatInfo.STATUS_CLOSED) {
                return "seat closed";
            }
            if (seat.status == SeatInfo.STATUS_USED && !selfId.equals(seat.user)) {
                return "seat taken";
            }
            seat.status = SeatInfo.STATUS_USED;
            seat.user = selfId;
            return null;
        }, cb);
    }

    /** Frees the seat this user sits on; fails when they sit on none. */
    public void leaveSeat(VoiceRoomCallback.ResultCallback cb) {
        groups().getGroupAttributes(groupId, null, new Result<Map<String, String>>(cb) {
            @Override
            public void onSuccess(Map<String, String> attrs) {
                VoiceRoomState state = RoomSeatCodec.decodeState(attrs);
                List<SeatInfo> seats = RoomSeatCodec.decodeSeats(attrs, state == null ? 0 : state.seatSize);
                for (int i = 0; i < seats.size(); i++) {
                    if (seats.get(i).status == SeatInfo.STATUS_USED && selfId.equals(seats.get(i).user)) {
                        kickSeat(i, cb);
                        return;
                    }
                }
                cb.onCallback(ERR_REFUSED, "not on a seat");
            }
        });
    }

    /** Host: puts a user on a free seat. */
    public void pickSeat(int index, String userId, VoiceRoomCallback.ResultCallback cb) {
        changeSeat(index, seat -> {
            if (seat.status != SeatInfo.STATUS_FREE) {
                return "seat not free";
            }
            seat.status = SeatInfo.STATUS_USED;
            seat.user = userId;
            return null;
        }, cb);
    }

    /** Host: frees a seat, its mute kept. */
    public void kickSeat(int index) {
        kickSeat(index, null);
    }

    private void kickSeat(int index, VoiceRoomCallback.ResultCallback cb) {
        changeSeat(index, seat -> {
            seat.status = SeatInfo.STATUS_FREE;
            seat.user = "";
            return null;
        }, cb);
    }

    public void muteSeat(int index, boolean mute) {
        changeSeat(index, seat -> {
            seat.mute = mute;
            return null;
        }, null);
    }

    /** Host: locks a free seat (no one may sit there) or unlocks it. */
    public void closeSeat(int index, boolean close) {
        changeSeat(index, seat -> {
            seat.status = close ? SeatInfo.STATUS_CLOSED : SeatInfo.STATUS_FREE;
            seat.user = "";
            return null;
        }, null);
    }

    public void setAudioQuality(int quality) {
        audioQuality = quality;
    }

    /** Sets this user's IM profile; an empty userDefined keeps the signature. */
    public void updateUser(String nick, String avatar, String userDefined) {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setNickname(nick);
        info.setFaceUrl(avatar);
        if (!TextUtils.isEmpty(userDefined)) {
            info.setSelfSignature(userDefined);
        }
        im().setSelfInfo(info, null);
    }

    /** Sends a room message (JSON) to the room's other members. */
    public void sendRoomMessage(String json, VoiceRoomCallback.ResultCallback cb) {
        im().sendGroupCustomMessage(json.getBytes(StandardCharsets.UTF_8), groupId, 0, new Result<V2TIMMessage>(cb) {
            @Override
            public void onSuccess(V2TIMMessage message) {
                if (cb != null) {
                    cb.onCallback(0, "");
                }
            }
        });
    }

    /** Changes one seat as read from the group; the change answers a refusal, or null to write it. */
    private void changeSeat(int index, SeatChange change, VoiceRoomCallback.ResultCallback cb) {
        groups().getGroupAttributes(groupId, null, new Result<Map<String, String>>(cb) {
            @Override
            public void onSuccess(Map<String, String> attrs) {
                SeatInfo seat = RoomSeatCodec.decodeSeats(attrs, index + 1).get(index);
                String refusal = change.apply(seat);
                if (refusal != null) {
                    if (cb != null) {
                        cb.onCallback(ERR_REFUSED, refusal);
                    }
                    return;
                }
                groups().setGroupAttributes(groupId, RoomSeatCodec.encodeSeat(index, seat),
                        done(() -> {
                            if (cb != null) {
                                cb.onCallback(0, "");
                            }
                        }, cb));
            }
        });
    }

    private interface SeatChange {
        String apply(SeatInfo seat);
    }

    private static V2TIMCallback done(Runnable then, VoiceRoomCallback.ResultCallback cb) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                then.run();
            }

            @Override
            public void onError(int code, String desc) {
                if (cb != null) {
                    cb.onCallback(code, desc);
                }
            }
        };
    }

    /** An IM value callback whose failure goes to the room callback. */
    private abstract static class Result<T> implements V2TIMValueCallback<T> {
        private final VoiceRoomCallback.ResultCallback cb;

        Result(VoiceRoomCallback.ResultCallback cb) {
            this.cb = cb;
        }

        @Override
        public void onError(int code, String desc) {
            if (cb != null) {
                cb.onCallback(code, desc);
            }
        }
    }

    private class Events extends V2TIMGroupListener {
        @Override
        public void onGroupAttributeChanged(String id, Map<String, String> attrs) {
            if (id.equals(groupId) && listener != null) {
                listener.onSeatsChanged(attrs);
            }
        }
    }

    private class Messages extends V2TIMSimpleMsgListener {
        @Override
        public void onRecvGroupCustomMessage(String msgID, String id, V2TIMGroupMemberInfo sender, byte[] data) {
            if (id.equals(groupId) && listener != null) {
                listener.onRoomMessage(new String(data, StandardCharsets.UTF_8));
            }
        }
    }
}
