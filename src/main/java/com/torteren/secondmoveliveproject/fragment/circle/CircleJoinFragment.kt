/*
 * Shows the circles the current user has joined in a three-column grid, and a search entry when
 * there are none. A load starts in initData or on pull-to-refresh. loadJoinList sends userId,
 * page, pageSize and type to CircleViewModel2.getJoinCircleList. The reply comes back through
 * joinCircleLiveData into onJoinLoaded, which updates the adapter, the load-more flag and the
 * search entry. EventBus quit and refresh events call autoRefresh, which in SmartRefreshLayout
 * runs the same refresh listener, so every reload goes through onJoinRefresh and resets page
 * first. initView must have created joinAdapter before any result arrives, because onJoinLoaded
 * reads it.
 */
package com.torteren.secondmoveliveproject.fragment.circle

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.circle.CircleSearchActivity
import com.torteren.secondmoveliveproject.adapter.circle.CircleJoinAdapter
import com.torteren.secondmoveliveproject.base.BaseFragment2
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleQuitEvent
import com.torteren.secondmoveliveproject.bean.circle.CircleRefreshListEvent
import com.torteren.secondmoveliveproject.databinding.FragmentCircleJoinBinding
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel2
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.HashMap

class CircleJoinFragment : BaseFragment2(){

    private lateinit var binding:FragmentCircleJoinBinding
    private lateinit var viewModel: CircleViewModel2
    private lateinit var joinAdapter: CircleJoinAdapter

    private var page = 1
    private var pageSize = 200

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is built by hand from views found by id. A missing id throws a
        // NullPointerException that names the resource.
        var root = inflater.inflate(R.layout.fragment_msg_circle_join, container, false)
        var ll_search = root.findViewById<RelativeLayout>(R.id.ll_search)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.ll_search))
        var rv_join = root.findViewById<RecyclerView>(R.id.rv_join)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.rv_join))
        // The inflated root is cast to SmartRefreshLayout, so the layout's root element must be
        // one or this throws ClassCastException. The same object is passed as both the binding
        // root and refreshLayout.
        var rv_refresh_layout = root as SmartRefreshLayout
        binding = FragmentCircleJoinBinding(rv_refresh_layout,ll_search,rv_join,rv_refresh_layout)

        // Registration is undone in onDestroyView, so a recreated view registers again.
        EventBus.getDefault().register(this)
        viewModel = CircleViewModel2()
        // The observer is tied to the view's lifecycle, so it goes with the view.
        viewModel.joinCircleLiveData.observe(viewLifecycleOwner,{ onJoinLoaded(it) })

        return binding.root

    }

    /**
     * Both finish calls run before the code check, so the refresh and load-more indicators stop on
     * success and on failure alike.
     */
    private fun onJoinLoaded(result: WrapperBean?) {

        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()

        // A null result throws here. Code 0 is the only value treated as success; any other code
        // shows the message and calls setEnableLoadMore(false).
        if (result!!.code == 0) {
            // Page 1 replaces the adapter's data and later pages append to it. Both casts require
            // result.data to be an ArrayList, and a different type throws ClassCastException.
            if (page == 1) {
                joinAdapter.setData(result.data as ArrayList<CircleBean>)
            } else {
                joinAdapter.list.addAll(result.data as ArrayList<CircleBean>)
            }
            joinAdapter.notifyDataSetChanged()
            // Only a page of exactly pageSize items (200) calls setEnableLoadMore(true). A shorter
            // page, for example 150 items, calls setEnableLoadMore(false).
            if ((result.data as ArrayList<*>).size == pageSize) {
                binding.refreshLayout.setEnableLoadMore(true)
            } else {
                binding.refreshLayout.setEnableLoadMore(false)
            }
        } else {
            binding.refreshLayout.setEnableLoadMore(false)
            ToastUtils.showToast(result.msg)
        }

        // The search entry shows only when the list is empty after this result. A failed reply
        // leaves the list unchanged, so in that case visibility follows the data already shown.
        if(joinAdapter.list.isEmpty()){
            binding.searchLayout.visibility = View.VISIBLE
        }else{
            binding.searchLayout.visibility = View.GONE
        }
    }

    override fun initListener() {
        binding.refreshLayout.setOnRefreshListener { onJoinRefresh(it) }
        binding.searchLayout.setOnClickListener { onSearchClick(it) }
    }

    /**
     * Setting page back to 1 makes the next result replace the list rather than append to it.
     */
    private fun onJoinRefresh(refreshLayout: RefreshLayout) {
        page = 1
        loadJoinList()
    }

    private fun onSearchClick(view: View) {
        startActivity(Intent(requireActivity(), CircleSearchActivity::class.java))
    }

    override fun initData() {
        loadJoinList()
    }

    override fun initView() {
        joinAdapter = CircleJoinAdapter(requireActivity())
        binding.joinRecycler.layoutManager = GridLayoutManager(requireActivity(), 3)
        binding.joinRecycler.adapter = joinAdapter
    }

    /**
     * The user id is read from UserInfoHelper on each call. If the stored user info or its data is
     * null, the request is never sent.
     */
    private fun loadJoinList() {
        var map = HashMap<String, Any>()
        println("==========================? "+UserInfoHelper.getUserInfo(requireActivity()).data.id)

        map["userId"] = UserInfoHelper.getUserInfo(requireActivity()).data.id
        map["page"] = page
        map["pageSize"] = pageSize
        map["type"] = 1
        viewModel.getJoinCircleList(map)
    }

    var viewCache = mutableMapOf<Int,View>()

    /**
     * Every CircleQuitEvent reloads this list, whatever its owner flag. CircleRecommendFragment
     * filters on that flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleQuitEvent){
        binding.refreshLayout.autoRefresh()
    }

    //收到刷新列表事件时自动刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleRefreshListEvent) {
        binding.refreshLayout.autoRefresh()
    }

    // 清理缓存
    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Unregistering here matches the register call in onCreateView. Without it, a view created
     * again would register the same subscriber twice, and EventBus rejects that.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        clearViewCache()
    }

}
