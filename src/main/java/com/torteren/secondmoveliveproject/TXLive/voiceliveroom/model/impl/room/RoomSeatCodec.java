package com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.impl.room;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomState;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.bean.SeatInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The room in IM group attributes: "roomInfo" holds the room info, "seat" + index each seat, as JSON. */
public class RoomSeatCodec {
    public static final String ROOM_INFO = "roomInfo";
    private static final Gson GSON = new Gson();

    public static HashMap<String, String> encodeSeat(int index, SeatInfo info) {
        HashMap<String, String> attrs = new HashMap<>();
        attrs.put("seat" + index, GSON.toJson(info));
        return attrs;
    }

    public static HashMap<String, String> encodeState(VoiceRoomState state) {
        HashMap<String, String> attrs = new HashMap<>();
        attrs.put(ROOM_INFO, GSON.toJson(state));
        return attrs;
    }

    /** The room info, or null when the group holds none. */
    public static VoiceRoomState decodeState(Map<String, String> attrs) {
        String json = attrs == null ? null : attrs.get(ROOM_INFO);
        return json == null ? null : GSON.fromJson(json, VoiceRoomState.class);
    }

    /** seatSize seats; a seat the group does not hold is free. */
    public static List<SeatInfo> decodeSeats(Map<String, String> attrs, int seatSize) {
        List<SeatInfo> seats = new ArrayList<>();
        for (int i = 0; i < seatSize; i++) {
            String json = attrs.get("seat" + i);
            seats.add(json == null ? new SeatInfo() : GSON.fromJson(json, SeatInfo.class));
        }
        return seats;
    }
}
