/*
 * Holds the view references for a circle's manage, guard-price, post-permission and sign-in-list
 * screens, and for its dialogs. Every class except CircleManageBinding looks up its views by id
 * from a root as it is built, using requireViewById, which throws instead of returning null when
 * an id is missing, so a wrong layout fails at construction. CircleManageBinding takes views that
 * were already found. The three screen classes add an inflate that creates their layout
 * unattached, DialogMoreBinding has no factory, and the other dialog classes add bind for a view
 * that was already made.
 */
package com.torteren.secondmoveliveproject.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.torteren.secondmoveliveproject.R

// A circle's own screens' and dialogs' view bindings, written by hand: each holds the views its code reads.

/** activity_circle_manage: made by its screen from the views it looks up. */
class CircleManageBinding(
    val rootView: LinearLayout, val ivBack: ImageView, val ivOnline: ImageView, val ivShareDynamic: ImageView,
    val ivShow: ImageView, val ivSignIn: ImageView, val llGuard: LinearLayout, val llJoinModel: LinearLayout,
    val llNotice: LinearLayout, val llOnline: LinearLayout, val llPermission: LinearLayout, val llRoot: LinearLayout,
    val llShareDynamic: LinearLayout, val llShow: LinearLayout, val llSignIn: LinearLayout, val tvJoinModel: TextView,
    val vGuard: View, val vJoinModel: View, val vNotice: View, val vOnline: View, val vShare: View, val vShow: View,
    val vSignIn: View
)

/** circle_guard_modify */
class CircleGuardModifyBinding(val root: View) {
    /**
     * Property initializers run in order while the object is built, so a missing id throws here
     * and no half-filled binding ever reaches the caller.
     */
    val llRoot: View = root.requireViewById(R.id.ll_root)
    val ivBack: ImageView = root.requireViewById(R.id.iv_back)
    val ivGuard: ImageView = root.requireViewById(R.id.iv_guard)
    /**
     * The three price fields are EditTexts; their text is read as typed, and nothing here parses
     * it into numbers.
     */
    val etPriceMonth: EditText = root.requireViewById(R.id.et_price_month)
    val etPriceYear: EditText = root.requireViewById(R.id.et_price_year)
    val etPriceForever: EditText = root.requireViewById(R.id.et_price_forever)
    val tvSave: TextView = root.requireViewById(R.id.tv_save)

    companion object {
        // No parent is passed, so the root's layout params are dropped until the screen sets the
        // view as its content; the binding keeps that unattached view as root.
        fun inflate(inflater: LayoutInflater) = CircleGuardModifyBinding(inflater.inflate(R.layout.circle_guard_modify, null, false))
    }
}

/** circle_dynamic_permission */
class CircleDynamicPermissionBinding(val root: View) {
    val llRoot: View = root.requireViewById(R.id.ll_root)
    val ivBack: ImageView = root.requireViewById(R.id.iv_back)
    val ivOneDay: ImageView = root.requireViewById(R.id.iv_one_day)
    /**
     * These fields are typed LinearLayout, so if the layout puts another view type at those ids,
     * the cast fails with an exception when the binding is built.
     */
    val llFreePer: LinearLayout = root.requireViewById(R.id.ll_free_per)
    val llPayPer: LinearLayout = root.requireViewById(R.id.ll_pay_per)
    val tvFreePer: TextView = root.requireViewById(R.id.tv_free_per)
    val tvPayPer: TextView = root.requireViewById(R.id.tv_pay_per)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            CircleDynamicPermissionBinding(inflater.inflate(R.layout.circle_dynamic_permission, null, false))
    }
}

/** activity_circle_sign_in_list */
class ActivityCircleSignInListBinding(private val root: View) {
    /**
     * Unlike the other root-taking classes, this one keeps root private, so callers reach it only
     * through getRoot.
     */
    val llRoot: View = root.requireViewById(R.id.ll_root)
    val ivBack: ImageView = root.requireViewById(R.id.iv_back)
    val vpSignIn: ViewPager = root.requireViewById(R.id.vp_sign_in)
    val pointerLeft: ImageView = root.requireViewById(R.id.pointer_left)
    val pointerRight: ImageView = root.requireViewById(R.id.pointer_right)
    /**
     * The refresh layout and the list are looked up separately from the root, and since the lookup
     * searches all descendants, it finds the list even when it is nested inside the refresh
     * layout.
     */
    val refreshLayout: SmartRefreshLayout = root.requireViewById(R.id.refresh_layout)
    val rvCircleSignIn: RecyclerView = root.requireViewById(R.id.rv_circle_sign_in)

    /**
     * This is a plain function, so Kotlin callers write getRoot() instead of reading a root
     * property.
     */
    fun getRoot() = root

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityCircleSignInListBinding(inflater.inflate(R.layout.activity_circle_sign_in_list, null, false))
    }
}

/** dialog_circle_dynamic_pay_model */
class CircleDynamicPayBinding(val root: View) {
    /**
     * There is no inflate here: bind takes a view that was already made, and all eight views are
     * found under it.
     */
    val tvCancel: TextView = root.requireViewById(R.id.tv_cancel)
    val tvConfirm: TextView = root.requireViewById(R.id.tv_confirm)
    val ivOpenPay: ImageView = root.requireViewById(R.id.iv_open_pay)
    val etPrice: EditText = root.requireViewById(R.id.et_price)
    val cbImage: CheckBox = root.requireViewById(R.id.cb_image)
    val tvTextImage: TextView = root.requireViewById(R.id.tv_text_image)
    val llImage: LinearLayout = root.requireViewById(R.id.ll_image)
    val etTotal: EditText = root.requireViewById(R.id.et_total)

    companion object {
        // bind(root) does exactly what the constructor does.
        fun bind(root: View) = CircleDynamicPayBinding(root)
    }
}

/** dialog_circle_list */
class CircleListBinding(val root: View) {
    /**
     * This binding sets neither an adapter nor a layout manager on the list, and a RecyclerView
     * shows no rows until both are set.
     */
    val rvCircle: RecyclerView = root.requireViewById(R.id.rv_circle)

    companion object {
        fun bind(root: View) = CircleListBinding(root)
    }
}

/** dialog_circle_pay_model */
class CirclePayModeBinding(val root: View) {
    /**
     * This holds the cancel view and three option rows only, and it keeps no record of which row
     * was picked.
     */
    val tvCancel: TextView = root.requireViewById(R.id.tv_cancel)
    val llMonth: LinearLayout = root.requireViewById(R.id.ll_month)
    val llYear: LinearLayout = root.requireViewById(R.id.ll_year)
    val llForever: LinearLayout = root.requireViewById(R.id.ll_forever)

    companion object {
        fun bind(root: View) = CirclePayModeBinding(root)
    }
}

/** dialog_circle_set_more: its rows are wired by the screen that shows it. */
class CircleSetMoreBinding(val root: View) {
    val tvManage: TextView = root.requireViewById(R.id.tv_manage)
    val tvSignInList: TextView = root.requireViewById(R.id.tv_sign_in_list)
    val tvSwitch: TextView = root.requireViewById(R.id.tv_switch)
    val tvCancel: TextView = root.requireViewById(R.id.tv_cancel)

    companion object {
        fun bind(root: View) = CircleSetMoreBinding(root)
    }
}

/** dialog_circle_sign_in */
class CircleSignInBinding(val root: View) {
    /**
     * The dialog's confirm view is the only one looked up, so the rest of that layout can change
     * without breaking this binding.
     */
    val tvConfirm: TextView = root.requireViewById(R.id.tv_confirm)

    companion object {
        fun bind(root: View) = CircleSignInBinding(root)
    }
}

/** dialog_circle_sign_in_success */
class CircleSignInSuccessBinding(val root: View) {
    /**
     * An Int passed to setText is taken as a string resource id, so a diamond count such as 5 must
     * be given as the text "5".
     */
    val tvDiamondNumber: TextView = root.requireViewById(R.id.tv_diamond_number)

    companion object {
        fun bind(root: View) = CircleSignInSuccessBinding(root)
    }
}

/** dialog_more: a title, the options and cancel. */
class DialogMoreBinding(val root: View) {
    /**
     * This class has no companion object, so callers construct it directly from a view.
     */
    val tvTitle: TextView = root.requireViewById(R.id.tv_title)
    /**
     * llItems is a LinearLayout container, so option rows can be added to it as child views;
     * nothing here adds any.
     */
    val llItems: LinearLayout = root.requireViewById(R.id.ll_items)
    val tvCancel: TextView = root.requireViewById(R.id.tv_cancel)
}
