package com.torteren.secondmoveliveproject.bean;

/** A user as a room sees them, as APP_ROOM_USER_INFO answers it. */
public class RoomUserDataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String tengxuncode;
        private String nick;
        /** 1 followed by the asker, 2 not. */
        private int guanzhuState;
        /** 0 cannot be kicked out of a room. */
        private int kickOut;
        /** 1 may chat, 2 muted in the room. */
        private int isjinyan;
        /** 1 the room's owner, 2 its admin, 0 a member. */
        private int roomrole;

        public int getId() {
            return id;
        }

        public String getTengxuncode() {
            return tengxuncode;
        }

        public String getNick() {
            return nick;
        }

        public int getGuanzhuState() {
            return guanzhuState;
        }

        public void setGuanzhuState(int guanzhuState) {
            this.guanzhuState = guanzhuState;
        }

        public int getKickOut() {
            return kickOut;
        }

        public int getIsjinyan() {
            return isjinyan;
        }

        public void setIsjinyan(int isjinyan) {
            this.isjinyan = isjinyan;
        }

        public int getRoomrole() {
            return roomrole;
        }
    }
}
