/*
 * Shows a circle's sign-in posts in a paged list with pull-to-refresh and load-more, above a pager
 * that holds a sign-in summary page chosen by the user's role in the circle. onCreate registers
 * LiveData observers on both view models first, then sets up the adapter and listeners, reads the
 * circle from the intent, and requests the sign-in info and the first page. Paging state lives in
 * page and pageSize, which the list observer reads to decide whether to replace or append. Row
 * taps reach the activity through nested listener classes, and like or unlike replies find their
 * rows through two FIFO position queues.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.adapter.circle.CircleSignInAdapter
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleDynamicBean
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean
import com.torteren.secondmoveliveproject.databinding.ActivityCircleSignInListBinding
import com.torteren.secondmoveliveproject.dialog.MoreDialog
import com.torteren.secondmoveliveproject.fragment.circle.CircleSignInDetailFragment
import com.torteren.secondmoveliveproject.fragment.circle.CircleSignInFragment
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel2
import com.scwang.smartrefresh.layout.api.RefreshLayout

class CircleSignInListActivity : BaseActivityNew() {

    private lateinit var binding: ActivityCircleSignInListBinding
    private var adapter: CircleSignInAdapter? = null
    private lateinit var vm: CircleViewModel2
    private lateinit var circleVM: CircleViewModel
    private var listFragment: CircleSignInFragment? = null
    private var detailFragment: CircleSignInDetailFragment? = null
    /**
     * Page numbering starts at 1; refresh and a successful refreshResult reset it to 1, and
     * load-more increments it before requesting.
     */
    private var page = 1
    private var pageSize = 10
    /**
     * Holds adapter positions waiting for a like reply: onLikeClicked appends to the tail and the
     * likeResult observer pops the head.
     */
    private val likePositions = ArrayDeque<Int>()
    private val unlikePositions = ArrayDeque<Int>()
    private var circleBean: CircleBean? = null

    /**
     * Pages backing SignInPagerAdapter, added by the signInInfo observer when it builds the
     * role-specific fragment.
     */
    private val fragments = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCircleSignInListBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        initRootView(binding.llRoot)
        vm = CircleViewModel2()
        circleVM = CircleViewModel()

        // Both the refresh and load-more animations are finished on every reply, success or error,
        // so neither spinner is left running.
        vm.listResult.observe(this) { bean: WrapperBean ->
            hideLoading()
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            if (bean.code == 0) {
                // Page 1 replaces the whole list, and any later page is appended to the current
                // rows.
                if (page == 1) {
                    adapter!!.setList(bean.data as ArrayList<CircleDynamicBean?>?)
                } else {
                    adapter!!.list.addAll(bean.data as MutableCollection<out CircleDynamicBean?>)
                }
                adapter!!.notifyDataSetChanged()
                // Load-more stays on only when a full page came back: with pageSize 10, a reply of
                // 7 items turns it off, while 10 items keeps it on.
                binding.refreshLayout.setEnableLoadMore((bean.data as ArrayList<*>).size == pageSize)
            } else {
                // A failed reply turns load-more off until a later successful page turns it back
                // on.
                binding.refreshLayout.setEnableLoadMore(false)
                ToastUtils.showToast(bean.msg)
            }
        }

        vm.likeResult.observe(this) { bean: WrapperBean ->
            // Each reply, in the order the requests were sent, takes the row that onLikeClicked
            // queued for it.
            val selectedPosition = likePositions.removeFirst()
            if (bean.code == 0) {
                // The reply data is parsed as an int and stored as the row's like state, and the
                // like count goes up by one.
                adapter!!.list[selectedPosition].action = bean.data.toString().toInt()
                adapter!!.list[selectedPosition].laudCount++
                adapter!!.notifyItemChanged(selectedPosition)
            } else {
                ToastUtils.showToast(bean.msg)
            }
        }

        vm.unlikeResult.observe(this) { bean: WrapperBean ->
            // Clears the like state on the row queued for this reply, as the like handler does.
            val selectedPosition = unlikePositions.removeFirst()
            if (bean.code == 0) {
                // Action 0 marks the row as not liked, and the like count drops by one.
                adapter!!.list[selectedPosition].action = 0
                adapter!!.list[selectedPosition].laudCount--
                adapter!!.notifyItemChanged(selectedPosition)
            } else {
                ToastUtils.showToast(bean.msg)
            }
        }

        // A successful refresh reply restarts paging and reloads the first page.
        vm.refreshResult.observe(this) { bean: WrapperBean ->
            if (bean.code == 0) {
                page = 1
                loadSignInList()
            } else {
                ToastUtils.showToast(bean.msg)
            }
        }

        circleVM.signInInfo.observe(this) { bean: WrapperBean ->
            if (bean.code == 0) {
                val info = bean.data as CircleSignInInfoBean
                // The info is pushed into existing fragments only when both references are set;
                // otherwise a new fragment is built for the role.
                if (listFragment != null && detailFragment != null) {
                    listFragment?.updateSignInInfo(info)
                    detailFragment?.updateSignInInfo(info)
                } else {
                    val data = Bundle()
                    // The sign-in info reaches the new fragment as a Serializable argument under
                    // the key "data".
                    data.putSerializable("data", info)
                    // Role 2 gets the detail page, everyone else the plain sign-in page
                    if (circleBean?.role == 2) {
                        detailFragment = CircleSignInDetailFragment()
                        detailFragment!!.arguments = data
                        fragments.add(detailFragment!!)
                    } else {
                        listFragment = CircleSignInFragment()
                        listFragment!!.arguments = data
                        fragments.add(listFragment!!)
                    }
                    // Setting the offscreen limit to the fragment count keeps every page alive
                    // instead of recreating it on swipe.
                    binding.vpSignIn.adapter = SignInPagerAdapter(supportFragmentManager)
                    binding.vpSignIn.offscreenPageLimit = fragments.size
                }
            }
        }

        binding.ivBack.setOnClickListener { view: View? -> finish() }

        // Pull-to-refresh goes back to page 1, so the list observer replaces the rows.
        binding.refreshLayout.setOnRefreshListener { it: RefreshLayout ->
            page = 1
            loadSignInList()
        }

        binding.refreshLayout.setOnLoadMoreListener { it: RefreshLayout ->
            page++
            loadSignInList()
        }

        // The indicator images change when the pager's selected page changes.
        binding.vpSignIn.addOnPageChangeListener(PageIndicatorListener(this))

        adapter = CircleSignInAdapter(this)
        binding.rvCircleSignIn.setAdapter(adapter)
        binding.rvCircleSignIn.setLayoutManager(LinearLayoutManager(this))

        // Like taps and the more menu for each row go to the nested ItemActionListener.
        adapter?.itemActionListener = ItemActionListener(this)

        // The circle comes from the "data" intent extra; sign-in info is requested only when it is
        // present.
        circleBean = intent.getSerializableExtra("data") as CircleBean?
        if (circleBean != null) {
            val map: HashMap<String, Any> = HashMap()
            map["userId"] = UserInfoHelper.getUserInfo(this).data.id
            map["groupId"] = circleBean!!.id
            circleVM.fetchSignInInfo(map)
        }
        loadSignInList()
    }

    /**
     * Builds the list request from the current user id, the circle id, a fixed trends label, and
     * the current page and pageSize; the reply comes back through vm.listResult.
     */
    private fun loadSignInList() {
        val map: HashMap<String, Any> = HashMap()
        map["userId"] = UserInfoHelper.getUserInfo(this).data.id
        map["groupId"] = circleBean!!.id
        map["trendsLabel"] = "签到"
        map["page"] = page
        map["pageSize"] = pageSize
        vm.fetchSignInList(map)
    }

    /**
     * Serves pages straight from the activity's fragments list, so the count always matches that
     * list.
     */
    inner class SignInPagerAdapter(fm: FragmentManager?) :
        FragmentPagerAdapter(fm!!) {
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }

    // Highlights the indicator dot of the selected page
    private class PageIndicatorListener(private val activity: CircleSignInListActivity) :
        ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        /**
         * There are two indicator dots: position 0 highlights the left one and any other position
         * highlights the right one.
         */
        override fun onPageSelected(position: Int) {
            if (position == 0) {
                activity.binding.pointerLeft.setImageResource(R.drawable.circle_shape_indicator_select)
                activity.binding.pointerRight.setImageResource(R.drawable.circle_shape_indicator)
            } else {
                activity.binding.pointerLeft.setImageResource(R.drawable.circle_shape_indicator)
                activity.binding.pointerRight.setImageResource(R.drawable.circle_shape_indicator_select)
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    private class ItemActionListener(private val activity: CircleSignInListActivity) :
        CircleSignInAdapter.OnItemActionListener {
        override fun onBindItem(position: Int, bean: CircleDynamicBean) {
        }

        /**
         * A true like sends a like request and false sends an unlike. The position is queued
         * before the request so the matching result observer can pop it in order.
         */
        override fun onLikeClicked(position: Int, like: Boolean) {
            if (like) {
                activity.likePositions.addLast(position)
                activity.vm.likeDynamic(
                    activity.adapter!!.list[position].id.toString(),
                    UserInfoHelper.getUserInfo(activity).data.id.toString()
                )
            } else {
                activity.unlikePositions.addLast(position)
                activity.vm.unlikeDynamic(
                    activity.adapter!!.list[position].id.toString(),
                    UserInfoHelper.getUserInfo(activity).data.id.toString()
                )
            }
        }

        /**
         * Menu labels come from the row's current flags: a value of 2 shows the "cancel" wording
         * for essence or top, and any other value shows the plain wording.
         */
        override fun showMoreMenu(bean: CircleDynamicBean) {
            val dialog = MoreDialog(activity)
            dialog.binding.tvTitle.text = "更多"
            val data = ArrayList<String>()
            data.add("删除")
            data.add(if (bean.isEssence == 2) "取消精华" else "精华")
            data.add(if (bean.isTop == 2) "取消置顶" else "置顶")
            dialog.setData(data)
            dialog.onMenuItemClickListener = MoreMenuListener(activity, bean)
            dialog.dialog.show()
        }

        private class MoreMenuListener(
            private val activity: CircleSignInListActivity,
            private val bean: CircleDynamicBean
        ) : MoreDialog.OnMenuItemClickListener {
            /**
             * Matches on the exact label strings built in showMoreMenu, so any label change has to
             * be made in both places.
             */
            override fun onOptionSelected(option: String) {
                when (option) {
                    "删除" -> {
                        // Asks to delete the post by its id on behalf of the current user.
                        activity.vm.deleteDynamic(
                            bean.id.toString(),
                            UserInfoHelper.getUserInfo(activity).data.id.toString()
                        )
                    }

                    "精华", "取消精华" -> {
                        // Sends the opposite essence flag: a current value of 1 sends 2, and a
                        // current value of 2 sends 1.
                        activity.vm.setEssence(
                            bean.id.toString(),
                            UserInfoHelper.getUserInfo(activity).data.id.toString(),
                            if (bean.isEssence != 2) 2 else 1
                        )
                    }

                    "置顶", "取消置顶" -> {
                        // Sends the opposite top flag in the same way, for example isTop 2 sends
                        // 1.
                        activity.vm.setTop(
                            bean.id.toString(),
                            UserInfoHelper.getUserInfo(activity).data.id.toString(),
                            if (bean.isTop != 2) 2 else 1
                        )
                    }
                }
            }
        }
    }
}
