package com.torteren.secondmoveliveproject.fragment

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/** The articles list's pull to refresh (page 1 again) and load more (the next page). */
class RefreshListener(private val fragment: ArticleFragment) : OnRefreshLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.page = 1
        fragment.requestList()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        fragment.page++
        fragment.requestList()
    }
}
