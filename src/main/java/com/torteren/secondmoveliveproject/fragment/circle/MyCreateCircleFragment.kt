/*
 * Shows the circles the current user created as a vertical list that always ends with an extra
 * entry marked isCreate. loadData sends a map with userId, page, pageSize and type to
 * CircleViewModel2. The circleListData observer passes each result to handleCreateCircleList,
 * which places the fetched rows ahead of that trailing entry. Refresh sets page to 1 and load-more
 * increments it before loading, and a CircleQuitEvent from the owner starts an automatic refresh.
 * The EventBus registration spans onCreateView to onDestroyView.
 */
package com.torteren.secondmoveliveproject.fragment.circle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.adapter.circle.CircleCreateAdapter
import com.torteren.secondmoveliveproject.base.BaseFragment2
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleQuitEvent
import com.torteren.secondmoveliveproject.databinding.FragmentMyCreateCircleBinding
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel2
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

class MyCreateCircleFragment : BaseFragment2() {
    private var page = 1
    /**
     * With 20 rows per page, a result of exactly 20 rows keeps load-more enabled.
     */
    private var pageSize = 20;
    private lateinit var vm: CircleViewModel2
    private lateinit var adapter: CircleCreateAdapter
    private lateinit var binding: FragmentMyCreateCircleBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMyCreateCircleBinding.bind(inflater.inflate(R.layout.fragment_my_create_circle, container, false))
        EventBus.getDefault().register(this)
        vm = CircleViewModel2()
        vm.circleListData.observe(viewLifecycleOwner) {
            handleCreateCircleList(it)
        }
        return binding.root
    }

    private fun handleCreateCircleList(result: WrapperBean) {
        // Stops both spinners first, so the gesture that started the request ends whatever code
        // comes back.
        binding.rvRefreshLayout.finishRefresh()
        binding.rvRefreshLayout.finishLoadMore()
        when (result.code) {
            0 -> {
                // On page 1, setData replaces the rows and a fresh isCreate entry is appended, so
                // the create entry is last after every refresh.
                if (page == 1) {
                    adapter.setData(result.data as ArrayList<CircleBean>)
                    // 列表末尾的创建社群条目
                    val circleBean = CircleBean().apply {
                        isCreate = true
                    }
                    adapter.list.add(circleBean)
                } else {
                    // Inserting at size - 1 keeps the isCreate entry last. With 20 rows plus the
                    // entry (size 21), the next page goes in at index 20.
                    adapter.list.addAll(adapter.list.size - 1, (result.data as ArrayList<CircleBean>))
                }
                adapter.notifyDataSetChanged()
                // A short page, for example 7 rows out of 20, turns load-more off.
                if ((result.data as ArrayList<CircleBean>).size == pageSize) {
                    binding.rvRefreshLayout.setEnableLoadMore(true)
                } else {
                    binding.rvRefreshLayout.setEnableLoadMore(false)
                }
            }
            else -> {
                // An error leaves the list, including the create entry, unchanged.
                binding.rvRefreshLayout.setEnableLoadMore(false)
                ToastUtils.showToast(result.msg)
            }
        }
    }

    override fun initListener() {
        binding.rvRefreshLayout.setOnRefreshListener { onRefresh(it) }
        binding.rvRefreshLayout.setOnLoadMoreListener { onLoadMore(it) }
    }

    /**
     * Setting page back to 1 sends the next result through the replace path in
     * handleCreateCircleList.
     */
    private fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        loadData()
    }

    /**
     * Incrementing page sends the next result into the insert-before-last path.
     */
    private fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        loadData()
    }

    override fun initData() {
        loadData()
    }

    override fun initView() {
        adapter = CircleCreateAdapter(requireActivity())
        binding.rv.layoutManager = LinearLayoutManager(requireActivity())
        binding.rv.adapter = adapter
        // Adding the entry here shows the create option before the first response arrives.
        val circleBean = CircleBean().apply {
            isCreate = true
        }
        adapter.list.add(circleBean)
        adapter.notifyDataSetChanged()
    }

    private fun loadData() {
        // The map is rebuilt on each call, so the current page and the stored user's id are sent
        // every time.
        val map = hashMapOf(
                "userId" to UserInfoHelper.getUserInfo(requireActivity()).data.id,
                "page" to page,
                "pageSize" to pageSize,
                "type" to 2, // 2为查询创建的社群
        )
        vm.getCircleList(map)
    }

    /**
     * Only quits where event.owner is true refresh this list; the joined list handles the others.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleQuitEvent) {
        if (event.owner) {  // 刷新自己创建的列表
            binding.rvRefreshLayout.autoRefresh()
        }
    }


    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onCreateView, so no event reaches this fragment after
        // its view is destroyed.
        EventBus.getDefault().unregister(this)
        clearViewCache()
    }

    /**
     * Emptied by clearViewCache when the view is destroyed.
     */
    val viewCache = mutableMapOf<Int, View>()
}
