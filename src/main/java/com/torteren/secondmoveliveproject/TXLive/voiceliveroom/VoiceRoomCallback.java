package com.torteren.secondmoveliveproject.TXLive.voiceliveroom;

import java.util.Map;

/** What the voice room tells its caller. */
public interface VoiceRoomCallback {
    /** The result of a room call: code 0 is success, any other code fails with msg. */
    interface ResultCallback {
        void onCallback(int code, String msg);
    }

    /** Events of the room the user is in. */
    interface RoomListener {
        /** The group's attributes (room info and every seat) after a change. */
        void onSeatsChanged(Map<String, String> attrs);

        /** A room message (the JSON of a RoomMessageDataBean.MessageDataBean) from another member. */
        void onRoomMessage(String json);
    }
}
