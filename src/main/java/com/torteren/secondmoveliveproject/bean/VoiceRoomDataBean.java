package com.torteren.secondmoveliveproject.bean;

/** A room's details, as APP_ROOM_DETAILS answers them (the voice and the video rooms). */
public class VoiceRoomDataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String roomname;
        private String roomcode;
        private String roombeiimg;
        private String pic;
        private int onlinenum;
        private String roomnotice;
        /** The IM group of the room its owner was in last. */
        private int lastroomtxcode;

        public String getRoomname() {
            return roomname;
        }

        public String getRoomcode() {
            return roomcode;
        }

        public String getRoombeiimg() {
            return roombeiimg;
        }

        public String getPic() {
            return pic;
        }

        public int getOnlinenum() {
            return onlinenum;
        }

        public String getRoomnotice() {
            return roomnotice;
        }

        public int getLastroomtxcode() {
            return lastroomtxcode;
        }
    }
}
