package com.torteren.secondmoveliveproject.bean;

/** A live room's chat messages: each one travels as the JSON of a MessageDataBean. */
public class RoomMessageDataBean {

    public static class MessageDataBean {
        private String message;
        private String pic;
        private String userid;
        private int messageType;
        private String name;
        private String TXuserId;
        private String maiId;
        private String sex;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public int getMessageType() {
            return messageType;
        }

        public void setMessageType(int messageType) {
            this.messageType = messageType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTXuserId(String TXuserId) {
            this.TXuserId = TXuserId;
        }

        public void setMaiId(String maiId) {
            this.maiId = maiId;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }
    }
}
