/*
 * Wraps the circle tab's inflated layouts in small holder classes so screens read typed views
 * instead of searching by id. Most classes take a root view and run View.requireViewById for each
 * field as they are built. That call throws IllegalArgumentException when an id is absent, so a
 * layout and its binding that drift apart fail at construction rather than with a null later; it
 * exists from API level 28. The inflate factories inflate the layout first, and the bind factories
 * wrap a view inflated elsewhere. FragmentCircleJoinBinding and FragmentCircleRecommendBinding do
 * no lookups and only hold views their caller passes in.
 */
package com.torteren.secondmoveliveproject.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.utils.StateLayout

// The circle tab's view bindings, written by hand: each holds the views its layout's code reads.

/** fragment_circle_host: the circle tab (and the "my circles" screen) with its app bar and pager. */
class FragmentCircleHostBinding(val root: View) {
    /**
     * All six lookups run when the binding is built, top to bottom, and search root and its
     * descendants, so each id must be present once the layout is inflated.
     */
    val appBarLayout: AppBarLayout = root.requireViewById(R.id.app_bar_layout)
    val tvTitle: TextView = root.requireViewById(R.id.tv_title)
    val tvSearch: TextView = root.requireViewById(R.id.tv_search)
    val tvMine: TextView = root.requireViewById(R.id.tv_mine)
    val tabLayout: TabLayout = root.requireViewById(R.id.tab_layout)
    val viewPager: ViewPager = root.requireViewById(R.id.view_pager)

    companion object {
        // When attach is true, LayoutInflater.inflate returns parent rather than the inflated
        // layout, so root is then the parent and the lookups search the whole parent; with false,
        // root is the layout's top view and parent only supplies its layout params.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentCircleHostBinding(inflater.inflate(R.layout.fragment_circle_host, parent, attach))
    }
}

/** fragment_msg_circle_find */
class CircleFindBinding(val root: View) {
    val rvRefreshLayout: SmartRefreshLayout = root.requireViewById(R.id.rv_refresh_layout)
    val nsView: NestedScrollView = root.requireViewById(R.id.ns_view)
    val tvBackToTop: TextView = root.requireViewById(R.id.tv_back_to_top)
    val rvUser: RecyclerView = root.requireViewById(R.id.rv_user)
    val rvRecommend: RecyclerView = root.requireViewById(R.id.rv_recommend)

    companion object {
        // Takes a view inflated elsewhere; root may be any view that has all five ids among itself
        // and its descendants.
        fun bind(root: View) = CircleFindBinding(root)
    }
}

/** fragment_msg_circle_join: the root is the refresh layout itself. */
class FragmentCircleJoinBinding(
    val root: SmartRefreshLayout, val searchLayout: RelativeLayout, val joinRecycler: RecyclerView,
    val refreshLayout: SmartRefreshLayout
)

/** fragment_msg_circle_recommend */
class FragmentCircleRecommendBinding(
    val rootView: ConstraintLayout, val recommendRecycler: RecyclerView, val refreshLayout: SmartRefreshLayout,
    val joinButton: TextView, val refreshButton: TextView
)

/** fragment_msg_circle_update */
class FragmentMsgCircleUpdateBinding(val root: View) {
    val rvRefreshLayout: SmartRefreshLayout = root.requireViewById(R.id.rv_refresh_layout)
    val llSearch: RelativeLayout = root.requireViewById(R.id.ll_search)
    val rvJoin: RecyclerView = root.requireViewById(R.id.rv_join)

    companion object {
        fun bind(root: View) = FragmentMsgCircleUpdateBinding(root)
    }
}

/** fragment_msg_circle_create */
class FragmentMsgCircleCreateBinding(val root: View) {
    val refreshLayout: SmartRefreshLayout = root.requireViewById(R.id.refresh_layout)
    val rvCreate: RecyclerView = root.requireViewById(R.id.rv_create)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentMsgCircleCreateBinding(inflater.inflate(R.layout.fragment_msg_circle_create, parent, attach))
    }
}

/** fragment_my_create_circle */
class FragmentMyCreateCircleBinding(val root: View) {
    val rvRefreshLayout: SmartRefreshLayout = root.requireViewById(R.id.rv_refresh_layout)
    val rv: RecyclerView = root.requireViewById(R.id.rv)

    companion object {
        fun bind(root: View) = FragmentMyCreateCircleBinding(root)
    }
}

/** layout_null: the empty state included in lists. */
class LayoutNullBinding(val root: View) {
    val stateLayout: StateLayout = root.requireViewById(R.id.state_layout)
}

/** circle_search */
class CircleSearchBinding(val root: View) {
    val llRoot: View = root.requireViewById(R.id.ll_root)
    val ivBack: ImageView = root.requireViewById(R.id.iv_back)
    val etContent: EditText = root.requireViewById(R.id.et_content)
    val tvSearch: TextView = root.requireViewById(R.id.tv_search)
    val rv: RecyclerView = root.requireViewById(R.id.rv)
    /**
     * The included empty state is found by in_null, and state_layout is then searched only beneath
     * that view.
     */
    val inNull = LayoutNullBinding(root.requireViewById(R.id.in_null))

    companion object {
        // Inflated with no parent, so the layout's root layout_ attributes are not applied until
        // the view is placed in a container.
        fun inflate(inflater: LayoutInflater) = CircleSearchBinding(inflater.inflate(R.layout.circle_search, null, false))
    }
}
