package com.torteren.secondmoveliveproject.bean;

import java.io.Serializable;

/** One article (动态) of a user's list. */
public class DynamicBean implements Serializable {
    public int id;
    public String image1;
    public String headline;
    public String content;
    public int laudCount;
    public int commentNum;
    public int browseCount;
    /** "yyyy-MM-dd HH:mm". */
    public String createTime;
    /** 1 when the viewer likes it. */
    public int action;
}
