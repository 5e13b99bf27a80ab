/*
 * Receives the room group's attributes from the IM SDK and decodes them into room state and a seat
 * list with RoomSeatCodec, storing both on the activity. When a state decodes, it shows the seats,
 * gathers the seated user ids, requests their profiles for SeatListProfilesCallback and sets
 * seatsPending. Errors are only logged.
 */
package com.torteren.secondmoveliveproject.activity;

import android.util.Log;

import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomState;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.bean.SeatInfo;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.impl.room.RoomSeatCodec;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class SeatListCallback implements V2TIMValueCallback {

    final VoiceRoomMasterActivity roomActivity;

    SeatListCallback(VoiceRoomMasterActivity activity) {
        this.roomActivity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        Map attrs = (Map) result;
        // The decoded state is stored even when it is null, replacing any earlier state; in that
        // case seats and profiles are left untouched.
        roomActivity.voiceRoomState = RoomSeatCodec.decodeState(attrs);
        if (roomActivity.voiceRoomState != null) {
            // The seat count passed to decodeSeats comes from the decoded state, and the room id
            // is then overwritten with the group id.
            roomActivity.seatInfos = RoomSeatCodec.decodeSeats(attrs, roomActivity.voiceRoomState.seatSize);
            roomActivity.voiceRoomState.roomId = roomActivity.tengxunCode;
            VoiceRoomMasterActivity.showSeats(roomActivity);

            // Collect the ids of seated users to load their profiles
            List seatSnapshots = new ArrayList();
            List<String> userIdList = new ArrayList<>();
            // Each decoded seat is copied into a snapshot first, and ids are taken from the
            // snapshots in a second pass.
            Iterator iterator = roomActivity.seatInfos.iterator();

            while (iterator.hasNext()) {
                SeatInfo info = (SeatInfo) iterator.next();
                VoiceRoomState.SeatSnapshot snapshot = new VoiceRoomState.SeatSnapshot();
                snapshot.userId = info.user;
                snapshot.mute = info.mute;
                snapshot.status = info.status;
                seatSnapshots.add(snapshot);
            }

            int i;
            for (i = 0; i < seatSnapshots.size(); ++i) {
                VoiceRoomState.SeatSnapshot snapshot = (VoiceRoomState.SeatSnapshot) seatSnapshots.get(i);
                // Only null ids are skipped. A seat cleared with user "" (as
                // SeatActionTakeOffClickListener writes) still adds "" to the request.
                if (snapshot.userId != null) {
                    userIdList.add(snapshot.userId);
                }
            }

            // The profile request is sent even when the id list is empty. seatsPending is set
            // right after sending it, before any answer arrives.
            V2TIMManager.getInstance().getUsersInfo(userIdList, new SeatListProfilesCallback(this));
            roomActivity.seatsPending = true;
        }

    }

    @Override
    public final void onError(int code, String msg) {
        Log.e("===麦位列表==", "onError：" + code + "==" + msg);
    }
}
