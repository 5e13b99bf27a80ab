package com.torteren.secondmoveliveproject.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** The empty or failed state of a list, shown in place of its rows. */
public class StateLayout extends TextView {
    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void showEmpty() {
        setText("暂无数据");
    }

    public void showError() {
        setText("加载失败");
        setVisibility(VISIBLE);
    }
}
