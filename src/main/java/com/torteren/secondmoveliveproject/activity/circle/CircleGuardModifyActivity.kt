/*
 * Edits a circle's guard switch and its month, year and permanent prices, then sends them to the
 * server. onCreate fills the switch and three price fields from the CircleBean passed as the
 * "data" extra. Tapping the switch flips guardState between 1 and 2. Save writes the trimmed
 * entries into the bean and posts them as JSON. The reply arrives through the view model's
 * modifyResult LiveData, and on success a CircleInfoChangeEvent carrying the updated bean is
 * posted and the screen closes.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent
import com.torteren.secondmoveliveproject.databinding.CircleGuardModifyBinding
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel2
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import org.greenrobot.eventbus.EventBus

class CircleGuardModifyActivity : BaseActivityNew() {

    private lateinit var binding: CircleGuardModifyBinding
    private lateinit var viewModel: CircleViewModel2

    /**
     * Bean from the intent, changed in place on save so the posted event carries the new values.
     */
    private var circle: CircleBean? = null
    // 1 = guard switched on, 2 = guard switched off
    private var guardState = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CircleGuardModifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initRootView(binding.llRoot)

        viewModel = CircleViewModel2()
        viewModel.modifyResult.observe(this, ::onModifyResult)

        binding.ivBack.setOnClickListener(::onBackClick)
        binding.ivGuard.setOnClickListener(::onGuardSwitchClick)
        binding.tvSave.setOnClickListener(::onSaveClick)

        // Without the extra, setup stops here, leaving circle null, guardState 1 and the fields
        // empty.
        val data = intent.getSerializableExtra("data") ?: return
        circle = data as CircleBean
        guardState = circle!!.guardState
        if (circle!!.guardState == 1) {
            binding.ivGuard.setImageResource(R.drawable.mine_switch_open)
        } else {
            binding.ivGuard.setImageResource(R.drawable.mine_switch_close)
        }
        binding.etPriceMonth.setText(circle!!.vipMonth)
        binding.etPriceYear.setText(circle!!.vipYear)
        binding.etPriceForever.setText(circle!!.vipEternity)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Code 0 is success. Any other code shows the server's message and keeps the screen open for
     * another try.
     */
    private fun onModifyResult(wrapper: WrapperBean) {
        hideLoading()
        if (wrapper.code == 0) {
            EventBus.getDefault().post(CircleInfoChangeEvent(circle))
            ToastUtils.showToast("修改成功")
            finish()
        } else {
            ToastUtils.showToast(wrapper.msg)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onGuardSwitchClick(view: View) {
        // Any value other than 1 becomes 1, so 2 gives 1 and shows the open icon.
        guardState = if (guardState == 1) 2 else 1
        if (guardState == 1) {
            binding.ivGuard.setImageResource(R.drawable.mine_switch_open)
        } else {
            binding.ivGuard.setImageResource(R.drawable.mine_switch_close)
        }
    }

    private fun onSaveClick(view: View) {
        val priceMonth = binding.etPriceMonth.text.toString().trim()
        val priceYear = binding.etPriceYear.text.toString().trim()
        val priceForever = binding.etPriceForever.text.toString().trim()

        // The bean is updated before the request is sent, whatever the server later answers.
        circle?.apply {
            // The qualified this is needed because a bare guardState inside apply refers to the
            // bean's own property.
            guardState = this@CircleGuardModifyActivity.guardState
            vipYear = priceYear
            vipMonth = priceMonth
            vipEternity = priceForever
        }

        val groupId = circle!!.id.toString()
        val userId = UserInfoHelper.getUserInfo(this).data.id.toString()
        val param = HashMap<String, Any>()
        param["groupId"] = groupId
        param["userId"] = userId
        param["guardState"] = guardState
        param["vipMonth"] = priceMonth
        param["vipYear"] = priceYear
        param["vipEternity"] = priceForever

        // The callback hands the response to viewModel, which emits it to the modifyResult
        // observer registered in onCreate.
        EasyHttp.post(BaseNetWorkAllApi.APP_CIRCLE_GUARD_MODIFY)
            .upJson(Gson().toJson(param))
            .execute(CircleViewModel2.ModifyCallback(viewModel))
    }
}
