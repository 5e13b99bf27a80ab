/*
 * Inflates group_manage without a parent and finds its root row, back icon and notice row once.
 * Each findViewById returns null when the layout lacks the id, and returns rootView itself if the
 * top view carries ll_root, so llRoot may equal getRoot().
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torteren.secondmoveliveproject.R;

/** View binding of group_manage.xml. */
public final class GroupManageBinding {
    private final View rootView;
    public final LinearLayout llRoot;
    public final ImageView ivBack;
    public final LinearLayout llNotice;

    private GroupManageBinding(View rootView) {
        this.rootView = rootView;
        llRoot = rootView.findViewById(R.id.ll_root);
        ivBack = rootView.findViewById(R.id.iv_back);
        llNotice = rootView.findViewById(R.id.ll_notice);
    }

    public View getRoot() {
        return rootView;
    }

    public static GroupManageBinding inflate(LayoutInflater inflater) {
        return new GroupManageBinding(inflater.inflate(R.layout.group_manage, null, false));
    }
}
