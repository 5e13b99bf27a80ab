package com.torteren.secondmoveliveproject.event;

import com.torteren.secondmoveliveproject.bean.DynamicBean;

/** An article changed elsewhere: its row (index, or -1 when unknown) takes the new bean. */
public class ArticleRefreshEvent {
    public final int index;
    public final DynamicBean bean;

    public ArticleRefreshEvent(int index, DynamicBean bean) {
        this.index = index;
        this.bean = bean;
    }
}
