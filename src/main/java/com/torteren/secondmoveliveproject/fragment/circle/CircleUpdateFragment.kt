/*
 * Shows the circles the user has joined as a three-column grid, fed by the joinedCircleData
 * LiveData of a CircleViewModel2 created with each view. Refresh and load-more gestures set page
 * and call loadData, and the result comes back through the observer into handleCircleList. That
 * method replaces or extends the adapter list, decides whether more pages may be loaded, and shows
 * the search entry when the list is empty. Quit and refresh-list events from EventBus start an
 * automatic refresh, and the registration lasts from onCreateView to onDestroyView.
 * handleCircleList reads adapterJoin, so initView must have run before the first result arrives.
 */
package com.torteren.secondmoveliveproject.fragment.circle

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.circle.CircleSearchActivity
import com.torteren.secondmoveliveproject.adapter.circle.CircleJoinAdapter
import com.torteren.secondmoveliveproject.base.BaseFragment2
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleQuitEvent
import com.torteren.secondmoveliveproject.bean.circle.CircleRefreshListEvent
import com.torteren.secondmoveliveproject.databinding.FragmentMsgCircleUpdateBinding
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel2
import com.torteren.secondmoveliveproject.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

class CircleUpdateFragment : BaseFragment2() {

    private lateinit var vm: CircleViewModel2
    private var page = 1
    /**
     * Only a page of exactly this many rows keeps load-more enabled; see handleCircleList.
     */
    private var pageSize = 200
    private lateinit var adapterJoin: CircleJoinAdapter
    private lateinit var binding: FragmentMsgCircleUpdateBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMsgCircleUpdateBinding.bind(inflater.inflate(R.layout.fragment_msg_circle_update, container, false))
        EventBus.getDefault().register(this)
        vm = CircleViewModel2()
        vm.joinedCircleData.observe(viewLifecycleOwner) {
            handleCircleList(it)
        }
        return binding.root
    }

    private fun handleCircleList(result: WrapperBean) {
        // Both spinners are stopped first, so whichever gesture started the request ends on every
        // branch.
        binding.rvRefreshLayout.finishRefresh()
        binding.rvRefreshLayout.finishLoadMore()
        when (result.code) {
            0 -> {
                // A page value of 1 means a refresh, so setData replaces the list; any later page
                // is appended in place.
                if (page == 1) {
                    adapterJoin.setData(result.data as ArrayList<CircleBean>)
                } else {
                    adapterJoin.list.addAll((result.data as ArrayList<CircleBean>))
                }
                adapterJoin.notifyDataSetChanged()
                // A page of 200 rows leaves load-more on; 150 rows means the last page was reached
                // and turns it off.
                if ((result.data as ArrayList<CircleBean>).size == pageSize) {
                    binding.rvRefreshLayout.setEnableLoadMore(true)
                } else {
                    binding.rvRefreshLayout.setEnableLoadMore(false)
                }
            }
            else -> {
                // On a nonzero code the rows already shown stay as they are, and only the message
                // is shown.
                binding.rvRefreshLayout.setEnableLoadMore(false)
                ToastUtils.showToast(result.msg)
            }
        }
        // 没有加入的社群时显示搜索入口
        if (adapterJoin.list.isEmpty()) {
            binding.llSearch.visibility = View.VISIBLE
        } else {
            binding.llSearch.visibility = View.GONE
        }
    }

    override fun initListener() {
        // Setting page back to 1 makes the next result replace the list instead of appending to
        // it.
        binding.rvRefreshLayout.setOnRefreshListener { refreshLayout ->
            page = 1
            loadData()
        }
        binding.rvRefreshLayout.setOnLoadMoreListener { refreshLayout ->
            page++
            loadData()
        }
        binding.llSearch.setOnClickListener {
            startActivity(Intent(requireActivity(), CircleSearchActivity::class.java))
        }
    }

    override fun initData() {
        loadData()
    }

    override fun initView() {
        // isShowHint is turned on for this grid.
        adapterJoin = CircleJoinAdapter(requireActivity()).apply {
            isShowHint = true
        }
        // The grid shows three circles per row.
        binding.rvJoin.layoutManager = GridLayoutManager(requireActivity(), 3)
        binding.rvJoin.adapter = adapterJoin
    }

    private fun loadData() {
        vm.getJoinedCircles(page = page, pageSize = pageSize)
    }

    /**
     * Runs on the main thread because it touches views; when the owner quits, this list ignores
     * the event and the created-circles list refreshes instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleQuitEvent) {
        if (!event.owner) {  // 刷新已加入列表
            binding.rvRefreshLayout.autoRefresh()
        }
    }

    /**
     * Any list-refresh event reloads from page 1 through the refresh listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleRefreshListEvent) {
        binding.rvRefreshLayout.autoRefresh()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onCreateView, so no event reaches this fragment after
        // its binding is gone.
        EventBus.getDefault().unregister(this)
        clearViewCache()
    }

    /**
     * Emptied by clearViewCache when the view is destroyed.
     */
    val viewCache = mutableMapOf<Int, View>()


}
