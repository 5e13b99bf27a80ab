package com.torteren.secondmoveliveproject.bean;

/** What a user's IM signature carries as JSON: charm, head frame, halo and noble level. */
public class UserDefinedSignatureBean {
    private String charmNum;
    private String headWear;
    /** "0" shows the speaking halo. */
    private String headHalo;
    private int nobleid;

    public String getCharmNum() {
        return charmNum;
    }

    public String getHeadWear() {
        return headWear;
    }

    public String getHeadHalo() {
        return headHalo;
    }

    public int getNobleid() {
        return nobleid;
    }
}
