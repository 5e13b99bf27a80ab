// Replaces SmartRefreshLayout's listener.OnRefreshListener: called when a pull-to-refresh starts.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener extends com.scwang.smartrefresh.layout.e.d {
    void onRefresh(RefreshLayout refreshLayout);

    @Override
    default void onRefresh(com.scwang.smartrefresh.layout.a.i refreshLayout) {
        onRefresh((RefreshLayout) refreshLayout);
    }
}
