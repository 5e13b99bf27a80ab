/*
 * Shows recommended circles in a two-column grid and lets the user pick one and open
 * GroupJoinActivity with it. loadRecommendList asks CircleViewModel2 for the list, and
 * recommendCircleLiveData delivers each reply to onRecommendLoaded. That method replaces the
 * adapter's whole list and clears the selection, since this list has no paging. The refresh button
 * posts to a separate endpoint through EasyHttp and hands the view model to
 * RecommendRefreshCallback. Pull-to-refresh and quit events whose owner flag is false reload the
 * list through the view model.
 */
package com.torteren.secondmoveliveproject.fragment.circle

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.group.GroupJoinActivity
import com.torteren.secondmoveliveproject.adapter.circle.CircleRecommendAdapter
import com.torteren.secondmoveliveproject.base.BaseFragment2
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleQuitEvent
import com.torteren.secondmoveliveproject.databinding.FragmentCircleRecommendBinding
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel2
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel2.RecommendRefreshCallback
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

class CircleRecommendFragment : BaseFragment2() {

    private lateinit var binding: FragmentCircleRecommendBinding
    private lateinit var viewModel: CircleViewModel2
    private lateinit var recommendAdapter: CircleRecommendAdapter


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Each required view is looked up by id, and a missing one throws with the resource name.
        // The root is cast to ConstraintLayout, so the layout's root must be one.
        var root = inflater.inflate(R.layout.fragment_msg_circle_recommend, container, false)

        var rv_recommend = root.findViewById<RecyclerView>(R.id.rv_recommend)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.rv_recommend))
        var rv_refresh_layout = root.findViewById<SmartRefreshLayout>(R.id.rv_refresh_layout)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.rv_refresh_layout))
        var tv_join = root.findViewById<TextView>(R.id.tv_join)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tv_join))
        var tv_refresh = root.findViewById<TextView>(R.id.tv_refresh)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tv_refresh))

        binding = FragmentCircleRecommendBinding(root as ConstraintLayout,rv_recommend,rv_refresh_layout,tv_join,tv_refresh)

        EventBus.getDefault().register(this)
        viewModel = CircleViewModel2()
        viewModel.recommendCircleLiveData.observe(viewLifecycleOwner,{
            onRecommendLoaded(it)
        })

        return binding.rootView
    }

    /**
     * The null assertion makes a null result throw. Code 0 counts as success, and any other code
     * keeps the current list and shows the message.
     */
    private fun onRecommendLoaded(result: WrapperBean?) {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        // The selection is cleared on every result, even a failed one. A stale index could
        // otherwise point to a different circle in the new list, or past its end, when onJoinClick
        // reads it.
        recommendAdapter.selectedPosition = -1
        if (result!!.code == 0) {
            recommendAdapter.list = result.data as ArrayList<CircleBean>
        } else {
            ToastUtils.showToast(result.msg)
        }
        // notifyDataSetChanged runs in both branches, so the cleared selection is redrawn even
        // when the list is unchanged.
        recommendAdapter.notifyDataSetChanged()
    }

    override fun initListener() {
        binding.refreshLayout.apL()
        binding.refreshLayout.setOnRefreshListener { onRecommendRefresh(it) }
        binding.refreshButton.setOnClickListener { onRefreshClick(it) }
        binding.joinButton.setOnClickListener { onJoinClick(it) }
    }

    private fun onRecommendRefresh(refreshLayout: RefreshLayout) {
        loadRecommendList()
    }

    private fun onRefreshClick(view: View) {
        // This click does not go through loadRecommendList or the refresh indicator. The request
        // goes straight out, and its reply is handed to RecommendRefreshCallback together with the
        // view model.
        EasyHttp.post(BaseNetWorkAllApi.APP_GET_CIRCLE_LIST_RECOMMEND_REFRESH).execute(
            RecommendRefreshCallback(viewModel)
        )
    }

    private fun onJoinClick(view: View) {
        // A selectedPosition of -1 means nothing is selected, and the tap does nothing. Otherwise
        // the selected circle goes out under "data" and its id, as a string, under "circle_id".
        if (recommendAdapter.selectedPosition != -1) {
            startActivity(
                Intent(requireActivity(), GroupJoinActivity::class.java).putExtra(
                    "data",
                    recommendAdapter.list[recommendAdapter.selectedPosition]
                ).putExtra("circle_id", recommendAdapter.list[recommendAdapter.selectedPosition].id.toString())
            )
        }
    }

    override fun initData() {
        loadRecommendList()
    }

    override fun initView() {
        recommendAdapter = CircleRecommendAdapter(requireActivity())
        binding.recommendRecycler.layoutManager = GridLayoutManager(requireActivity(), 2)
        binding.recommendRecycler.adapter = recommendAdapter
    }

    private fun loadRecommendList() {
        viewModel.getRecommendCircleList()
    }

    var viewCache = mutableMapOf<Int, View>()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleQuitEvent) {
        // Only events whose owner flag is false trigger autoRefresh; events with owner true are ignored
        // here.
        if (!event.owner) {
            binding.refreshLayout.autoRefresh()
        }
    }

    // 清理缓存
    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Unregistering balances the register call in onCreateView, so a recreated view can register
     * again without EventBus rejecting a duplicate subscriber.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        clearViewCache()
    }
}
