package com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.entity;

import java.io.Serializable;

/** One seat as the seat grid shows it. */
public class SeatItem implements Serializable {
    public boolean isUsed;
    public boolean isMute;
    public boolean isClose;
    public String userId;
    public String userName;
    public String userAvatar;
    /** The seated user's IM signature: JSON of UserDefinedSignatureBean, or plain text. */
    public String userDefined;
}
