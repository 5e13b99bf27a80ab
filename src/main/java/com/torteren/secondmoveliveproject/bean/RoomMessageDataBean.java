/*
 * Carries the chat payload that a voice room sends and reads back. The outer class holds no state,
 * and MessageDataBean has a getter and a setter for each of its eight fields, so a sender fills it
 * before it is turned into JSON and a receiver reads the same fields. messageType decides how the
 * other fields are read; maiId, for one, holds either a seat or a chat state.
 */
package com.torteren.secondmoveliveproject.bean;

/** Room messages; each goes to the room as the JSON of a MessageDataBean. */
public class RoomMessageDataBean {
    /**
     * The nested class is static, so it can be built and parsed without any RoomMessageDataBean
     * instance.
     */
    public static class MessageDataBean {
        private String message;
        private String pic;
        /**
         * This is a String here, while the room user bean keeps its id as an int, so a caller
         * comparing the two converts one of them.
         */
        private String userid;
        /** See VoiceRoom's TYPE_ constants. */
        private int messageType;
        private String name;
        /**
         * The field name starts with capitals, so a mapper that takes keys from field names writes
         * it as TXuserId, and a message that spells the key another way leaves it null.
         */
        private String TXuserId;
        /** The seat asked for (an application) or the new chat state (type 15). */
        private String maiId;
        private String sex;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getPic() {
            return pic;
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

        public String getTXuserId() {
            return TXuserId;
        }

        public void setTXuserId(String TXuserId) {
            this.TXuserId = TXuserId;
        }

        /**
         * maiId is a String in both of its uses, so the reader parses a seat number or a state
         * from text.
         */
        public String getMaiId() {
            return maiId;
        }

        public void setMaiId(String maiId) {
            this.maiId = maiId;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }
    }
}
