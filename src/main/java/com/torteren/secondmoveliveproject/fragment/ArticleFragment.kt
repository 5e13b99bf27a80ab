/*
 * Shows a paged list of posts from ArticleVM in a RecyclerView, with pull-to-refresh, load-more
 * and a like toggle on each entry. requestList sends the current page, and handleListResult fills
 * mlist, replacing it on page 1 and appending on later pages. A like click saves the entry and its
 * position before the request, so the like or unlike result can update that entry's state and
 * count. Posts edited elsewhere arrive as ArticleRefreshEvent through EventBus and replace the
 * matching entry by id.
 */
package com.torteren.secondmoveliveproject.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.adapter.ArticleAdapter
import com.torteren.secondmoveliveproject.base.BaseFragment2
import com.torteren.secondmoveliveproject.bean.DynamicBean
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.databinding.ArticleFragmentBinding
import com.torteren.secondmoveliveproject.event.ArticleRefreshEvent
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import com.torteren.secondmoveliveproject.viewmodel.ArticleVM

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *動態
 */
class ArticleFragment : BaseFragment2() {

    /**
     * 当前页
     */
    var page = 1

    /**
     * RecyclerView数据集
     */
    private lateinit var mlist: ArrayList<DynamicBean>

    /**
     * Adapter
     */
    private lateinit var adapter: ArticleAdapter

    /**
     * ViewModel
     */
    private lateinit var articleVM: ArticleVM

    private lateinit var binding: ArticleFragmentBinding

    /**
     * 記錄更新的位置
     */
    private var clickedPosition = -1

    /**
     * Set from the "userId" argument in initData. It stays empty when no argument is given, and it
     * is sent as otherId in every list request.
     */
    private var otherId = ""

    override fun initView() {
        //ViewModel
        articleVM = ViewModelProvider(this).get(ArticleVM::class.java);

        // List results go to handleListResult. Like and unlike results are observed with the
        // activity as lifecycle owner.
        articleVM.articleListData.observeForever { handleListResult(it) }

        articleVM.likeData.observe(requireActivity()) {
            handleLikeResult(it)
        }

        articleVM.unlikeData.observe(requireActivity()) {
            handleUnlikeResult(it)
        }

        //初始化adapter
        mlist = ArrayList<DynamicBean>()

        // mlist is still empty at this point, so the clear, addAll and notify leave the list blank
        // until the first result arrives.
        adapter = ArticleAdapter(requireActivity(), mlist)
        adapter.list.clear()
        adapter.list.addAll(mlist)
        adapter.notifyDataSetChanged()
        //设置RecyclerView的Adapter和LayoutManager
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.adapter = adapter

        //刷新和加载更多监听事件
        binding.refreshLayout.setOnRefreshLoadMoreListener(RefreshListener(this))
        // The position and entry are stored before the request because the like and unlike
        // handlers only get the server reply and find the entry through clickedPosition. An action
        // of 0 sends a like; any other value sends an unlike.
        adapter.onItemLikeListener = object : ArticleAdapter.OnItemLikeListener {
            override fun onItemLike(position: Int, bean: DynamicBean) {
                showLoading();
                clickedItem = bean
                clickedPosition = position
                var action = bean.action;
                if (action == 0) {
                    articleVM.like(bean.id)
                } else {
                    articleVM.unlike(bean.id)
                }
            }
        }
    }

    /**
     * 记录点赞点击的条目
     */
    private var clickedItem: DynamicBean? = null

    /**
     * 请求动态列表
     */
    fun requestList() {
        // page is read from the field when this is called, so callers set it first, as
        // setUserVisibleHint does with 1. The page size is fixed at 20.
        var paramsMap = HashMap<String, Any>()
        paramsMap["userId"] = UserInfoHelper.getUserInfo(requireActivity()).data.id
        paramsMap["otherId"] = otherId
        paramsMap["page"] = page
        paramsMap["pageSize"] = 20
        articleVM.getArticleList(paramsMap)
    }

    override fun initData() {
        // This registration pairs with the unregister in onDestroy, so onMessageEvent receives
        // refresh events for the fragment's whole lifetime.
        EventBus.getDefault().register(this)
        var bundle = arguments;
        bundle?.let {
            // otherId stays empty when the bundle or its "userId" key is missing.
            val userId = bundle.getString("userId")
            if (userId != null) {
                otherId = userId
            }
        }
        requestList()
    }

    override fun initListener() {
        // The retry button brings back the list layout, hides the empty state, then starts a
        // refresh so the list is fetched again through the refresh listener.
        binding.ivRefresh.setOnClickListener {
            binding.refreshLayout.setVisibility(View.VISIBLE)
            binding.emptyState.stateLayout.setVisibility(View.GONE)
            binding.refreshLayout.autoRefresh()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 請求動態列表結果
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun handleListResult(bean: WrapperBean) {
        binding.refreshLayout ?: return
        // Both the refresh and load-more indicators are stopped on every result, whichever one
        // started the request.
        binding.emptyState.stateLayout.showEmpty()
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        if (bean.code == 0) {
            // A non-empty page is shown, and page 1 replaces mlist. An empty later page changes
            // nothing, so loading past the last page keeps the current list. An empty page 1 or a
            // non-zero code shows the empty state.
            if (bean.data != null && (bean.data as ArrayList<*>).size > 0) {
                binding.refreshLayout?.setVisibility(View.VISIBLE)
                binding.emptyState?.stateLayout?.setVisibility(View.GONE)
                //更新数据
                if (page == 1) {
                    mlist.clear()
                    mlist.addAll(bean.data as ArrayList<DynamicBean>)
                } else {
                    mlist.addAll(bean.data as ArrayList<DynamicBean>)
                }
                adapter.notifyDataSetChanged()
            } else if (page == 1) {
                binding.refreshLayout.setVisibility(View.GONE)
                binding.emptyState.stateLayout.setVisibility(View.VISIBLE)
            }
        } else {
            binding.refreshLayout.setVisibility(View.GONE)
            binding.emptyState.stateLayout.setVisibility(View.VISIBLE)
        }
    }

    private fun handleLikeResult(bean: WrapperBean) {
        hideLoading()
        if (bean.code == 0) {
            updateLikeState(true)
        } else {
            ToastUtils.showToast(bean.msg)
        }
    }

    /**
     * 更新动态列表中的点赞状态
     */
    private fun updateLikeState(isLike: Boolean) {
        // The entry comes from the position saved by the click listener. The count moves by one:
        // liking at 5 gives 6, and unliking at 0 gives -1, which is clamped back to 0.
        var bean = adapter.list[clickedPosition]
        bean.action = if (isLike) 1 else 0
        bean.laudCount = if (isLike) bean.laudCount + 1 else bean.laudCount - 1
        if (bean.laudCount < 0) {
            bean.laudCount = 0
        }
        adapter?.notifyDataSetChanged()
    }

    private fun handleUnlikeResult(bean: WrapperBean) {
        hideLoading()
        if (bean.code == 0) {
            updateLikeState(false)
        } else {
            ToastUtils.showToast(bean.msg)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_article, container, false)
        binding = ArticleFragmentBinding.bind(view)
        return binding.getRoot()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Each time the page becomes visible, the list reloads from page 1, once initView has run.
        if (userVisibleHint) {
            if (::articleVM.isInitialized) {
                page = 1
                requestList()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ArticleRefreshEvent) {
        // A valid hint index is tried first; a matching id there is replaced and the scan is
        // skipped. Otherwise every entry with that id is replaced, so a stale index after a reload
        // still finds the entry wherever it now sits.
        if (event.index != -1 && adapter.list.get(event.index).id == event.bean.id) {
            adapter.list[event.index] = event.bean
            adapter.notifyDataSetChanged()
            return
        }
        for (i in 0 until adapter.list.size) {
            if (adapter.list.get(i).id == event.bean.id) {
                adapter.list[i] = event.bean
                adapter.notifyDataSetChanged()
            }
        }

    }
}
