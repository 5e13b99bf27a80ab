/*
 * Shows a paged three-column grid of the current user's circles, with a placeholder "create" item.
 * initView gives the adapter a lone create entry, and initData sends the first request. Results
 * from the view model's circleListData reach handleCircleList, which either replaces the list or
 * appends to it. Pull-to-refresh resets page to 1, load-more advances it, and EventBus events
 * start a refresh. handleCircleList touches the adapter, so initView must run before the first
 * result arrives.
 */
package com.torteren.secondmoveliveproject.fragment.circle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.adapter.circle.CircleJoinAdapter
import com.torteren.secondmoveliveproject.base.BaseFragment2
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleQuitEvent
import com.torteren.secondmoveliveproject.bean.circle.CircleRefreshListEvent
import com.torteren.secondmoveliveproject.databinding.FragmentMsgCircleCreateBinding
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel2
import com.scwang.smartrefresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CircleCreateFragment : BaseFragment2(){
    val viewCache = mutableMapOf<Int, View>()
    private lateinit var binding: FragmentMsgCircleCreateBinding
    private lateinit var adapter: CircleJoinAdapter
    /**
     * One-based page number. It is sent with each request and decides between replacing and
     * appending.
     */
    private var page = 1
    /**
     * Also the threshold for load-more: a page with exactly this many items enables it.
     */
    private var pageSize = 200
    private lateinit var viewModel: CircleViewModel2
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMsgCircleCreateBinding.inflate(inflater, container, false)
        // Balanced by the unregister in onDestroyView.
        EventBus.getDefault().register(this)
        viewModel = CircleViewModel2()
        // Bound to the view lifecycle, so results stop arriving once the view is destroyed. A null
        // result fails at the non-null assertion.
        viewModel.circleListData.observe(viewLifecycleOwner) { result ->
            handleCircleList(result!!)
        }
        return binding.root
    }
    private fun handleCircleList(bean: WrapperBean) {
        // Both indicators are stopped whatever the outcome, so neither keeps spinning after a
        // failed call.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        if (bean.code == 0) {
            // The first page replaces the whole list, including any earlier create entry.
            if (page == 1) {
                adapter.setData(bean.data as ArrayList<CircleBean>)
                // keep the "create circle" entry at the end of the list
                val circleBean = CircleBean()
                circleBean.isCreate = true
                adapter.list.add(circleBean)
            } else {
                adapter.list.addAll((bean.data as ArrayList<CircleBean>?)!!)
            }
            adapter.notifyDataSetChanged()
            // For example, 200 items enable load-more, while 150 disable it as the last page.
            if ((bean.data as ArrayList<*>?)!!.size == pageSize) {
                binding.refreshLayout.setEnableLoadMore(true)
            } else {
                binding.refreshLayout.setEnableLoadMore(false)
            }
        } else {
            // On an error code the list stays as it was and the server message is shown.
            binding.refreshLayout.setEnableLoadMore(false)
            ToastUtils.showToast(bean.msg)
        }
    }

    override fun initListener() {
        binding.refreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
            page = 1
            loadCircles()
        }
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout: RefreshLayout ->
            page++
            loadCircles()
        }
    }

    override fun initData() {
        loadCircles()
    }

    override fun initView() {
        adapter = CircleJoinAdapter(requireActivity())
        // The create entry shows before any data arrives.
        val circleBean = CircleBean()
        circleBean.isCreate = true
        adapter.list.add(circleBean)
        binding.rvCreate.layoutManager = GridLayoutManager(requireActivity(), 3)
        binding.rvCreate.adapter = adapter
    }

    private fun loadCircles() {
        val params = HashMap<String, Any?>()
        params["userId"] = UserInfoHelper.getUserInfo(requireActivity()).data.id
        params["page"] = page
        params["pageSize"] = pageSize
        params["type"] = 2
        viewModel.getCircleList(params)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleQuitEvent) {
        // Only a quit by a non-owner refreshes the list.
        if (!event.owner) {
            binding.refreshLayout.autoRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleRefreshListEvent) {
        // autoRefresh runs the refresh listener, which resets page to 1 and reloads.
        binding.refreshLayout.autoRefresh()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, posted events no longer reach a binding whose view is gone.
        EventBus.getDefault().unregister(this)
        clearViewCache()
    }
}
