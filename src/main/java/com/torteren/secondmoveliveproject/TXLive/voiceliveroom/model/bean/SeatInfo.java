package com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.bean;

/** One seat as its group attribute holds it. */
public class SeatInfo {
    public static final int STATUS_FREE = 0;
    public static final int STATUS_USED = 1;
    public static final int STATUS_CLOSED = 2;

    public int status;
    public boolean mute;
    /** The IM user id of who sits there, "" when nobody does. */
    public String user = "";
}
