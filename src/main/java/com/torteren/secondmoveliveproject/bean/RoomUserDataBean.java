package com.torteren.secondmoveliveproject.bean;

/** A user as a live room shows them on their card. */
public class RoomUserDataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String tengxuncode;
        private String nick;
        /** 1 followed by the viewer, 2 not. */
        private int guanzhuState;
        /** 0 may not be kicked out. */
        private int kickOut;
        /** 1 may chat, 2 muted. */
        private int isjinyan;
        /** 1 host, 2 admin, 3 member. */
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
