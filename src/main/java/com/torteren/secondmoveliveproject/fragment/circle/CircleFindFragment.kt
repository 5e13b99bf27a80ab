/*
 * Shows a horizontal row of recommended users above a paged list of recommended dynamics. Both
 * lists are filled by LiveData observers on CircleViewModel2, and like results arrive through
 * DynamicViewModel. Pull-to-refresh moves to the next user page and reloads page 1 of dynamics,
 * while load-more appends the following page. EventBus DynamicEvent messages keep loaded items in
 * step with deletions and edits made on other screens. The observers read adapter and userAdapter,
 * so initView must have run before the first result is delivered.
 */
package com.torteren.secondmoveliveproject.fragment.circle

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.DynamicDetailsActivity
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity
import com.torteren.secondmoveliveproject.activity.group.GroupJoinActivity
import com.torteren.secondmoveliveproject.adapter.DynamicAdapter
import com.torteren.secondmoveliveproject.adapter.circle.UserAdapter
import com.torteren.secondmoveliveproject.base.BaseFragment2
import com.torteren.secondmoveliveproject.bean.FindDynamicBean
import com.torteren.secondmoveliveproject.databinding.CircleFindBinding
import com.torteren.secondmoveliveproject.event.DynamicEvent
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel2
import com.torteren.secondmoveliveproject.viewmodel.DynamicViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 圈子发现页Fragment，展示推荐用户及推荐动态列表。
 */
class CircleFindFragment : BaseFragment2() {
    private lateinit var binding: CircleFindBinding
    private lateinit var viewModel: CircleViewModel2
    private lateinit var adapter: DynamicAdapter
    private lateinit var userAdapter: UserAdapter
    private lateinit var dynamicViewModel: DynamicViewModel

    /**
     * Dynamics page most recently requested: 1 means the result replaces the list, and any higher
     * value means the result is appended.
     */
    private var page = 1
    /**
     * Also serves as the end test: a result holding exactly pageSize items keeps load-more
     * enabled.
     */
    private var pageSize = 10

    /**
     * Advanced by each pull-to-refresh and never reset by reloadData, so every refresh asks for
     * the next batch of users.
     */
    private var userPage = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_msg_circle_find, container, false)
        binding = CircleFindBinding.bind(rootView)

        // Registration here is paired with unregister in onDestroyView, so a recreated view
        // registers again.
        EventBus.getDefault().register(this)
        dynamicViewModel = DynamicViewModel()
        viewModel = CircleViewModel2()

        // On success, a non-empty batch replaces the user list. The adapter is notified on both
        // success and error.
        viewModel.userList.observe(viewLifecycleOwner) { wrapperBean ->
            if (wrapperBean.code == 0) {
                if (wrapperBean.data.isNotEmpty()) {
                    userAdapter.list = wrapperBean.data
                } else {
                    // An empty batch keeps the current users and wraps userPage back to 0, so the
                    // next refresh, which increments it first, starts over at page 1.
                    userPage = 0
                }
            } else {
                ToastUtils.showToast(wrapperBean.msg)
            }
            userAdapter.notifyDataSetChanged()
        }

        // Example: page 1 returning 10 items replaces the list and keeps load-more on. Page 2
        // returning 4 items is inserted at positions 10 to 13, and load-more is switched off.
        viewModel.listDynamic.observe(viewLifecycleOwner) { wrapperBean ->
            if (wrapperBean.code == 0) {
                adapter.apply {
                    if (page == 1) {
                        binding.rvRefreshLayout.finishRefresh()
                        list = wrapperBean.data
                        notifyDataSetChanged()
                    } else {
                        val start = list.size
                        list.addAll(wrapperBean.data)
                        notifyItemRangeInserted(start, wrapperBean.data.size)
                        binding.rvRefreshLayout.finishLoadMore()
                    }
                }
                // A short or empty page is read as the last one.
                if (wrapperBean.data.size == pageSize) {
                    binding.rvRefreshLayout.setEnableLoadMore(true)
                } else {
                    binding.rvRefreshLayout.setEnableLoadMore(false)
                }
            } else {
                // The failed page is asked for again by the next load-more.
                if (page == 1) {
                    binding.rvRefreshLayout.finishRefresh()
                } else {
                    // Steps back so that page++ in the next load-more asks for this page again.
                    page--
                    binding.rvRefreshLayout.finishLoadMore()
                }
                ToastUtils.showToast(wrapperBean.msg)
            }
        }

        // The position is the index that was sent with the click. A dzstate of 1 adds one to
        // givenum, and any other state subtracts one.
        dynamicViewModel.likeLiveData.observe(viewLifecycleOwner) { wrapperBean ->
            if (wrapperBean.code == 0) {
                val likeResult = wrapperBean.data
                adapter.list[likeResult.position].dzstate = likeResult.dzstate
                if (likeResult.dzstate == 1) {
                    adapter.list[likeResult.position].givenum++
                } else {
                    adapter.list[likeResult.position].givenum--
                }
                adapter.notifyItemChanged(likeResult.position)
            } else {
                ToastUtils.showToast(wrapperBean.msg)
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun initListener() {
        // Advances userPage before reloadData so the refresh shows a different batch of users.
        binding.rvRefreshLayout.setOnRefreshListener {
            userPage++
            reloadData()
        }
        // The page number is raised before the request, and the observer undoes this on failure.
        binding.rvRefreshLayout.setOnLoadMoreListener {
            page++
            viewModel.requestDynamicList(page, pageSize)
        }

        adapter.apply {
            actionListener = object : DynamicAdapter.OnDynamicActionListener {
                // A currently liked item sends type "2" and an unliked one sends "1". The position
                // goes along so the result can find the row again.
                override fun onLikeClick(position: Int, liked: Boolean) {
                    dynamicViewModel.changeLike(
                        position = position,
                        dynamicId = adapter.list[position].id.toString(),
                        type = if (liked) "2" else "1",
                    )
                }

                // Hands the item's id and display flags to the detail screen as string-keyed
                // extras.
                override fun onItemClick(bean: FindDynamicBean) {
                    startActivity(
                        Intent(requireActivity(), DynamicDetailsActivity::class.java)
                            .putExtra("dongtaiId", bean.id.toString())
                            .putExtra("guizu", bean.medal)
                            .putExtra("toushi", bean.toushi)
                            .putExtra("isBreaking", bean.isBeckoning)
                    )
                }

                override fun onCircleClick(bean: FindDynamicBean) {
                    // isJoin == 2 opens the circle detail, and any other value opens the join
                    // screen. Both receive bean.lon as the circle id.
                    if (bean.isJoin == 2) {
                        startActivity(
                            Intent(requireActivity(), CircleDetailActivity::class.java)
                                .putExtra("circle_id", bean.lon.toString())
                        )
                    } else {
                        startActivity(
                            Intent(requireActivity(), GroupJoinActivity::class.java)
                                .putExtra("circle_id", bean.lon.toString())
                        )
                    }
                }
            }
        }

        // 滚动超过 500 时显示返回顶部按钮
        binding.nsView.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (scrollY > 500) {
                if (!binding.tvBackToTop.isShown()) {
                    binding.tvBackToTop.visibility = View.VISIBLE
                }
            }
            // A scrollY of exactly 500 matches neither test, so the button keeps its current
            // visibility.
            if (scrollY < 500) {
                if (binding.tvBackToTop.isShown()) {
                    binding.tvBackToTop.visibility = View.GONE
                }
            }
        }

        // 返回顶部
        binding.tvBackToTop.setOnClickListener {
            // Resetting the scroll alone would leave the parent's app bar collapsed, so its
            // AppBarLayout.Behavior offset is also set back to 0. The parent must be a
            // CircleHostFragment, or the cast throws.
            binding.nsView.scrollTo(0, 0)
            val fragment = requireParentFragment() as CircleHostFragment
            if (fragment.binding.appBarLayout.layoutParams is CoordinatorLayout.LayoutParams) {
                val params = fragment.binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
                val behavior = params.behavior
                if (behavior is AppBarLayout.Behavior) {
                    val topAndBottomOffset = behavior.topAndBottomOffset
                    if (topAndBottomOffset != 0) {
                        behavior.setTopAndBottomOffset(0)
                    }
                }
            }
        }
    }

    /**
     * The first load uses userPage 1 and dynamics page 1.
     */
    override fun initData() { reloadData() }
    override fun initView() {
        // The users list scrolls horizontally, and the dynamics list uses the default vertical
        // layout.
        userAdapter = UserAdapter(requireActivity())
        binding.rvUser.layoutManager = LinearLayoutManager(requireActivity(),
            LinearLayoutManager.HORIZONTAL, false)
        binding.rvUser.adapter = userAdapter

        adapter = DynamicAdapter(requireActivity())
        binding.rvRecommend.layoutManager = LinearLayoutManager(requireActivity())
        binding.rvRecommend.adapter = adapter
    }

    /**
     * Only the dynamics page is reset. userPage keeps whatever value the caller left in it.
     */
    private fun reloadData() {
        page = 1
        viewModel.requestRecommendUsers(userPage)
        viewModel.requestDynamicList(page, pageSize)
    }

    /**
     * Delivered on the main thread, so the adapter list is changed on the thread that binds it. A
     * deletion removes the first item with the same id. Otherwise the comment count, like state
     * and like count are copied onto that item. The "refresh" payload is passed to the adapter's
     * partial bind. Because each branch returns after its first match, at most one row changes,
     * and an id that is not loaded is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: DynamicEvent) {
        if (message.isDel) {
            for (position in 0 until adapter.list.size) {
                if (adapter.list[position].id == message.bean.id) {
                    adapter.list.removeAt(position)
                    adapter.notifyItemRemoved(position)
                    return
                }
            }
        } else {
            for (position in 0 until adapter.list.size) {
                if (adapter.list[position].id == message.bean.id) {
                    adapter.list[position].commentnum = message.bean.commentnum
                    adapter.list[position].dzstate = message.bean.dzstate
                    adapter.list[position].givenum = message.bean.givenum
                    adapter.notifyItemChanged(position, "refresh")
                    return
                }
            }
        }
    }
}
