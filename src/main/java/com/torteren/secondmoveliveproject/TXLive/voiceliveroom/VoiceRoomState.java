package com.torteren.secondmoveliveproject.TXLive.voiceliveroom;

/** The room info kept in the group's "roomInfo" attribute. */
public class VoiceRoomState {
    public String roomId;
    public int seatSize;

    /** One seat as the room lists it: who sits there, muted, and its status. */
    public static class SeatSnapshot {
        public String userId;
        public boolean mute;
        public int status;
    }
}
