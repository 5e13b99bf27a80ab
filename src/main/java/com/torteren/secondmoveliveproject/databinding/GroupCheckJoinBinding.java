/*
 * Inflates group_check_join without a parent and keeps its list, refresh layout and ll_root view
 * for the screen that shows them. Lookups use findViewById, which returns null for a missing id
 * and matches the top view itself when it carries that id, so llRoot may be rootView.
 */
package com.torteren.secondmoveliveproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.torteren.secondmoveliveproject.R;

/** View binding of group_check_join.xml. */
public final class GroupCheckJoinBinding {
    private final View rootView;
    public final LinearLayout llRoot;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout srView;

    private GroupCheckJoinBinding(View rootView) {
        this.rootView = rootView;
        llRoot = rootView.findViewById(R.id.ll_root);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        srView = rootView.findViewById(R.id.sr_view);
    }

    public View getRoot() {
        return rootView;
    }

    public static GroupCheckJoinBinding inflate(LayoutInflater inflater) {
        return new GroupCheckJoinBinding(inflater.inflate(R.layout.group_check_join, null, false));
    }
}
