/*
 * Turns the voice room's group attributes into the seat grid's items in two passes. update decodes
 * the room info and seats with RoomSeatCodec, copies them onto the SeatItem list through show and
 * signals changed. It then asks IM for the seated users' profiles, fills in names, avatars and
 * signatures, and signals changed again. The list is changed in place, so both passes write into
 * the same items.
 */
package com.torteren.secondmoveliveproject.TXLive.voiceliveroom;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.bean.SeatInfo;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.impl.room.RoomSeatCodec;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.entity.SeatItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** A screen's seat list kept as the group's seats; names, avatars and signatures from the seated users' IM profiles. */
public class RoomSeats {
    /** Shows the seats on the list's items (a seat whose user changed loses the old user's profile). */
    public static void show(List<SeatInfo> infos, List<SeatItem> seats) {
        for (int i = 0; i < infos.size(); i++) {
            // The list only grows: missing items are appended, and items past infos.size() are
            // left as they were.
            if (seats.size() <= i) {
                seats.add(new SeatItem());
            }
            SeatItem item = seats.get(i);
            SeatInfo info = infos.get(i);
            // Clearing the profile when the occupant changes keeps the previous user's name and
            // avatar from showing until the new profile arrives.
            if (!Objects.equals(info.user, item.userId)) {
                item.userName = item.userAvatar = item.userDefined = null;
            }
            item.userId = info.user;
            item.isUsed = info.status == SeatInfo.STATUS_USED;
            item.isClose = info.status == SeatInfo.STATUS_CLOSED;
            item.isMute = info.mute;
        }
    }

    /** Shows the group's seats, then their users' profiles; changed runs after each. */
    public static void update(Map<String, String> attrs, List<SeatItem> seats, Runnable changed) {
        VoiceRoomState state = RoomSeatCodec.decodeState(attrs);
        // With no roomInfo attribute the list is left untouched and changed never runs.
        if (state == null) {
            return;
        }
        show(RoomSeatCodec.decodeSeats(attrs, state.seatSize), seats);
        changed.run();
        List<String> ids = new ArrayList<>();
        for (SeatItem seat : seats) {
            if (seat.isUsed) {
                ids.add(seat.userId);
            }
        }
        // Profiles are matched back by userId; onError does nothing, so after a failure the seats
        // keep what the first changed showed.
        V2TIMManager.getInstance().getUsersInfo(ids, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> users) {
                for (V2TIMUserFullInfo user : users) {
                    for (SeatItem seat : seats) {
                        if (user.getUserID().equals(seat.userId)) {
                            seat.userName = user.getNickName();
                            seat.userAvatar = user.getFaceUrl();
                            seat.userDefined = user.getSelfSignature();
                        }
                    }
                }
                changed.run();
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }
}
