/*
 * Shows a circle's header and the actions around it. CircleViewModel supplies the circle and its
 * sign-in info, and CircleViewModel2 supplies the list of joined circles. onCreate registers the
 * observers first, wires the buttons, draws any circle passed in "data" at once, then fetches the
 * circle by id. Each reply redraws the header and replaces `circle`, which the sign-in button and
 * the "more" menu read, so both do nothing until a circle is known. Choosing another joined circle
 * starts a new instance of this screen and finishes this one.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.adapter.circle.CircleListAdapter
import com.torteren.secondmoveliveproject.adapter.circle.roleLabel
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleDynamicRequest
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean
import com.torteren.secondmoveliveproject.dialog.circle.CircleDynamicPayDialog
import com.torteren.secondmoveliveproject.dialog.circle.CircleListDialog
import com.torteren.secondmoveliveproject.dialog.circle.CircleSetMoreDialog
import com.torteren.secondmoveliveproject.dialog.circle.CircleSignInDialog
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel2

/**
 * A circle's home, opened with "data" (CircleBean, "mine" for its owner) or "circle_id": the circle as the user
 * sees it; "more" (manage, sign-in records, switch to another joined circle); sign-in; a paid dynamic's settings.
 */
open class AnotherCircleActivity : BaseActivityNew() {
    private val vm = CircleViewModel()
    private val circles = CircleViewModel2()
    /**
     * Null until show runs with a circle from the intent or from the server.
     */
    private var circle: CircleBean? = null
    /**
     * The same request object is handed to every settings dialog opened on this screen.
     */
    private val payRequest = CircleDynamicRequest()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_another_circle)
        initRootView(requireViewById(R.id.ll_root))
        // On success the header and `circle` are replaced; otherwise only the server message is
        // shown.
        vm.circleInfo.observe(this) { if (it.code == 0) show(it.data as CircleBean) else ToastUtils.showToast(it.msg) }
        vm.signInInfo.observe(this) {
            // A missing body shows the server message, a day already signed shows a notice, and
            // anything else opens the sign-in dialog.
            val info = it.data as CircleSignInInfoBean?
            when {
                info == null -> ToastUtils.showToast(it.msg)
                info.isSign == 1 -> ToastUtils.showToast("今日已签到")
                else -> CircleSignInDialog(this, info).dialog.show()
            }
        }
        circles.joinedCircleData.observe(this) {
            if (it.code != 0) return@observe ToastUtils.showToast(it.msg)
            // The joined list is cast unchecked to a list of CircleBean.
            val pick = CircleListDialog(this, it.data as ArrayList<CircleBean>)
            pick.setOnItemSelectedListener(object : CircleListAdapter.OnCircleSelectedListener {
                override fun onCircleSelected(circle: CircleBean) {
                    pick.dialog.dismiss()
                    startActivity(Intent(this@AnotherCircleActivity, AnotherCircleActivity::class.java).putExtra("data", circle))
                    // Finishing means Back does not return to the previous circle.
                    finish()
                }
            })
            pick.dialog.show()
        }
        requireViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        requireViewById<View>(R.id.tv_more).setOnClickListener { showMore() }
        requireViewById<View>(R.id.tv_sign_in).setOnClickListener {
            // Taps before any circle is known do nothing.
            circle?.let { vm.fetchSignInInfo(hashMapOf<String, Any>("groupId" to it.id)) }
        }
        requireViewById<TextView>(R.id.tv_pay_set).setOnClickListener { view ->
            val settings = CircleDynamicPayDialog(this, payRequest)
            settings.listener = object : CircleDynamicPayDialog.OnPayConfirmListener {
                override fun onPayConfirmed(request: CircleDynamicRequest) {
                    (view as TextView).text = if (request.isMoney == 1) "付费动态：¥${request.moneyNum}" else "发布付费动态设置"
                }
            }
            settings.dialog.show()
        }
        (intent.getSerializableExtra("data") as CircleBean?)?.let { show(it) }
        // Uses the id of the circle from "data" when there is one, otherwise "circle_id". With
        // neither, no fetch is made. For example, if only "circle_id" is "12", the header appears
        // when the reply for "12" arrives.
        vm.fetchCircle(circle?.id?.toString() ?: intent.getStringExtra("circle_id") ?: return)
    }

    private fun show(c: CircleBean) {
        circle = c
        requireViewById<TextView>(R.id.tv_title).text = c.minGroupName
        requireViewById<TextView>(R.id.tv_info).text = "ID: ${c.shortId} · ${c.memberNum}人 · ${roleLabel(c.role)}"
        requireViewById<TextView>(R.id.tv_intro).text = c.content
        ImageLoader.load(c.groupHeads, requireViewById<ImageView>(R.id.iv_head))
    }

    /** Management is offered to the owner, partners and managers. */
    private fun showMore() {
        val c = circle ?: return
        val more = CircleSetMoreDialog(this)
        // An ordinary member (role 0) who did not open the screen with "mine" does not get the
        // manage row.
        more.binding.tvManage.visibility =
            if (intent.getBooleanExtra("mine", false) || c.role > 0) View.VISIBLE else View.GONE
        more.binding.tvManage.setOnClickListener {
            more.dialog.dismiss()
            startActivity(Intent(this, CircleManageActivity::class.java).putExtra("data", c))
        }
        more.binding.tvSignInList.setOnClickListener {
            more.dialog.dismiss()
            startActivity(Intent(this, CircleSignInListActivity::class.java).putExtra("data", c))
        }
        more.binding.tvSwitch.setOnClickListener {
            more.dialog.dismiss()
            // The reply reaches the joinedCircleData observer, which opens the circle picker.
            circles.getJoinedCircles(1, 200)
        }
        more.dialog.show()
    }
}
