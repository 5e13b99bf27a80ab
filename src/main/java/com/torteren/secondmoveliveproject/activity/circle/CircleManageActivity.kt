/*
 * Shows the management screen for one circle that arrives in the intent extra "data". The screen
 * lets the user flip four on/off settings and open sub-screens for notice, join model, release
 * permissions and guard. Each switch click first changes the field on the shared circle object,
 * records which switch it was in pendingAction, shows loading and sends the whole object through
 * viewModel.modifyCircle. The modifyResult observer then either posts a CircleInfoChangeEvent or
 * flips that same field back, and in both cases redraws all four switch images. EventBus
 * registration runs from onCreate to onDestroy, and the subscriber keeps the join-mode label
 * current.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent
import com.torteren.secondmoveliveproject.databinding.CircleManageBinding
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CircleManageActivity : BaseActivityNew() {
    private lateinit var binding: CircleManageBinding
    private lateinit var viewModel: CircleViewModel2
    /**
     * The circle being edited, read from the intent. The same object is mutated by the toggles,
     * sent to modifyCircle and passed to every sub-screen, and it is replaced whenever a
     * CircleInfoChangeEvent arrives.
     */
    private var circle: CircleBean? = null
    /**
     * Which switch the latest request changed: 1 share, 2 explicit, 3 online look, 4 sign look,
     * and -1 before any click. The result observer reads it to know which field to undo.
     */
    private var pendingAction: Int = -1

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_circle_manage, null, false)
        // The binding is built by hand from the inflated layout, so the argument order must match
        // CircleManageBinding's constructor exactly. Any id absent from the layout throws through
        // findRequiredView.
        binding = CircleManageBinding(
            view as LinearLayout,
            view.findRequiredView(R.id.iv_back),
            view.findRequiredView(R.id.iv_online),
            view.findRequiredView(R.id.iv_share_dynamic),
            view.findRequiredView(R.id.iv_show),
            view.findRequiredView(R.id.iv_sign_in),
            view.findRequiredView(R.id.ll_guard),
            view.findRequiredView(R.id.ll_join_model),
            view.findRequiredView(R.id.ll_notice),
            view.findRequiredView(R.id.ll_online),
            view.findRequiredView(R.id.ll_permission),
            view.findRequiredView(R.id.ll_root),
            view.findRequiredView(R.id.ll_share_dynamic),
            view.findRequiredView(R.id.ll_show),
            view.findRequiredView(R.id.ll_sign_in),
            view.findRequiredView(R.id.tv_join_model),
            view.findRequiredView(R.id.v_guard),
            view.findRequiredView(R.id.v_join_model),
            view.findRequiredView(R.id.v_notice),
            view.findRequiredView(R.id.v_online),
            view.findRequiredView(R.id.v_share),
            view.findRequiredView(R.id.v_show),
            view.findRequiredView(R.id.v_sign_in)
        )
        setContentView(binding.rootView)
        initRootView(binding.llRoot)
        // Registered before the intent is read, so the early return below still leaves a
        // registration that onDestroy removes.
        EventBus.getDefault().register(this)
        viewModel = CircleViewModel2()
        viewModel.modifyResult.observe(this,{
            hideLoading()
            if(it.code == 0){
                // Posts the edited circle, so this screen's own messageEvent also receives it and
                // reassigns circle to the posted bean.
                EventBus.getDefault().post(CircleInfoChangeEvent(circle))
                ToastUtils.showToast("修改成功")
            }else{
                // The switch was flipped before the request; undo it on failure
                if(pendingAction == 1){
                    // Share and explicit use the values 1 and 2, so undoing swaps between them; a
                    // share toggled from 2 to 1 goes back to 2 on failure. Online and sign look
                    // use 1 and 0 instead.
                    circle!!.isShare = if(circle!!.isShare == 1) 2 else 1
                }else if(pendingAction == 2){
                    circle!!.isExplicit = if(circle!!.isExplicit == 1) 2 else 1
                }else if(pendingAction == 3){
                    circle!!.isOnlineLook = if(circle!!.isOnlineLook == 1) 0 else 1
                }else if(pendingAction == 4){
                    circle!!.isSignLook = if(circle!!.isSignLook == 1) 0 else 1
                }
                ToastUtils.showToast(it.msg)
            }

            // All four images are redrawn from the circle, whichever switch changed. A failed
            // request therefore shows the reverted state, and a successful one shows the new
            // state, since the click handlers do not touch the images themselves.
            if(circle!!.isShare == 1){
                binding.ivShareDynamic.setImageResource(com.torteren.secondmoveliveproject.R.drawable.mine_switch_open)
            }else{
                binding.ivShareDynamic.setImageResource(com.torteren.secondmoveliveproject.R.drawable.mine_switch_close)
            }
            if(circle!!.isExplicit == 1){
                binding.ivShow.setImageResource(com.torteren.secondmoveliveproject.R.drawable.mine_switch_open)
            }else{
                binding.ivShow.setImageResource(com.torteren.secondmoveliveproject.R.drawable.mine_switch_close)
            }
            if(circle!!.isOnlineLook == 1){
                binding.ivOnline.setImageResource(com.torteren.secondmoveliveproject.R.drawable.mine_switch_open)
            }else{
                binding.ivOnline.setImageResource(com.torteren.secondmoveliveproject.R.drawable.mine_switch_close)
            }
            if(circle!!.isSignLook == 1){
                binding.ivSignIn.setImageResource(com.torteren.secondmoveliveproject.R.drawable.mine_switch_open)
            }else{
                binding.ivSignIn.setImageResource(com.torteren.secondmoveliveproject.R.drawable.mine_switch_close)
            }
        })
        binding.ivBack.setOnClickListener { onBackClicked(it) }
        binding.llNotice.setOnClickListener { openNoticeActivity(it) }
        binding.ivShareDynamic.setOnClickListener { toggleShare(it) }
        binding.ivShow.setOnClickListener { toggleExplicit(it) }
        binding.ivOnline.setOnClickListener { toggleOnlineLook(it) }
        binding.ivSignIn.setOnClickListener { toggleSignLook(it) }
        binding.llJoinModel.setOnClickListener { openJoinModel(it) }
        binding.llPermission.setOnClickListener { openReleasePermissions(it) }
        binding.llGuard.setOnClickListener { openGuardModify(it) }
        // Without the extra, the method returns here. Listeners are already attached, but the
        // switch images and row visibility keep their layout defaults.
        circle = intent.getSerializableExtra("data") as CircleBean? ?: return
        // isMoney 2 gives the paid label; any other value gives the free label.
        binding.tvJoinModel.text = if (circle!!.isMoney == 2) "付费加入" else "免费加入"
        if(circle!!.isShare == 1){
            binding.ivShareDynamic.setImageResource(com.torteren.secondmoveliveproject.R.drawable.mine_switch_open)
        }else{
            binding.ivShareDynamic.setImageResource(com.torteren.secondmoveliveproject.R.drawable.mine_switch_close)
        }
        if(circle!!.isExplicit == 1){
            binding.ivShow.setImageResource(com.torteren.secondmoveliveproject.R.drawable.mine_switch_open)
        }else{
            binding.ivShow.setImageResource(com.torteren.secondmoveliveproject.R.drawable.mine_switch_close)
        }
        if(circle!!.isOnlineLook == 1){
            binding.ivOnline.setImageResource(com.torteren.secondmoveliveproject.R.drawable.mine_switch_open)
        }else{
            binding.ivOnline.setImageResource(com.torteren.secondmoveliveproject.R.drawable.mine_switch_close)
        }
        if(circle!!.isSignLook == 1){
            binding.ivSignIn.setImageResource(com.torteren.secondmoveliveproject.R.drawable.mine_switch_open)
        }else{
            binding.ivSignIn.setImageResource(com.torteren.secondmoveliveproject.R.drawable.mine_switch_close)
        }
        // Rows depend on role. Any role other than 3 shows the join model and show rows. Role 2
        // also shows the online and sign-in rows. Role 3 hides the notice and share rows. Rows not
        // named keep their layout visibility.
        if(circle!!.role != 3){
            binding.llJoinModel.visibility = android.view.View.VISIBLE
            binding.vJoinModel.visibility = android.view.View.VISIBLE
            binding.llShow.visibility = android.view.View.VISIBLE
            binding.vShow.visibility = android.view.View.VISIBLE
        }
        if(circle!!.role == 2){
            binding.vOnline.visibility = android.view.View.VISIBLE
            binding.llOnline.visibility = android.view.View.VISIBLE
            binding.vSignIn.visibility = android.view.View.VISIBLE
            binding.llSignIn.visibility = android.view.View.VISIBLE
        }
        if(circle!!.role == 3){
            binding.llNotice.visibility = android.view.View.GONE
            binding.vNotice.visibility = android.view.View.GONE
            binding.llShareDynamic.visibility = android.view.View.GONE
            binding.vShare.visibility = android.view.View.GONE
        }

    }

    // Looks up a view the layout must contain and fails when it is missing
    private fun <T : View> View.findRequiredView(id: Int): T =
        findViewById<T>(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Unregisters the subscription made in onCreate, so events stop reaching this destroyed
     * screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun onBackClicked(view: android.view.View) {
        finish()
    }

    private fun openNoticeActivity(view: android.view.View) {
        // Sub-screens receive the circle as a serializable extra. This screen picks up their
        // changes only through messageEvent, not through activity results.
        startActivity(Intent(this,CircleNoticeActivity::class.java).putExtra("data",circle))
    }

    private fun toggleShare(view: android.view.View) {
        // The field is flipped before the request is sent, and the observer relies on this to undo
        // it. The switch image stays unchanged until the result arrives.
        pendingAction = 1
        circle!!.isShare = if(circle!!.isShare == 1) 2 else 1
        showLoading()
        viewModel.modifyCircle(circle!!)
    }

    private fun toggleExplicit(view: android.view.View) {
        pendingAction = 2
        circle!!.isExplicit = if(circle!!.isExplicit == 1) 2 else 1
        showLoading()
        viewModel.modifyCircle(circle!!)
    }

    private fun toggleOnlineLook(view: android.view.View) {
        pendingAction = 3
        // Online look toggles between 1 and 0, unlike share and explicit, so a value of 2 would
        // become 1.
        circle!!.isOnlineLook = if(circle!!.isOnlineLook == 1) 0 else 1
        showLoading()
        viewModel.modifyCircle(circle!!)
    }

    private fun toggleSignLook(view: android.view.View) {
        pendingAction = 4
        // Follows the same order as the other toggles: record the action, flip the field, show
        // loading, then send the full circle.
        circle!!.isSignLook = if(circle!!.isSignLook == 1) 0 else 1
        showLoading()
        viewModel.modifyCircle(circle!!)
    }

    private fun openJoinModel(view: android.view.View) {
        startActivity(Intent(this,CircleJoinModelActivity::class.java).putExtra("data",circle))
    }

    private fun openReleasePermissions(view: android.view.View) {
        startActivity(Intent(this,CircleReleasePermissionsActivity::class.java).putExtra("data",circle))
    }

    private fun openGuardModify(view: android.view.View) {
        startActivity(Intent(this,CircleGuardModifyActivity::class.java).putExtra("data",circle))
    }

    companion object {

    }

    /**
     * Delivered on the main thread, so the binding can be touched directly. Only the join-mode
     * label is refreshed here; the switch images are not redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleInfoChangeEvent) {
        // Adopts the posted bean as the circle for every later toggle and navigation. This
        // includes beans posted by this screen after a successful modify.
        circle = event.bean
        if(circle == null) return
        binding.tvJoinModel.text = if (circle!!.isMoney == 2) "付费加入" else "免费加入"
    }
}
