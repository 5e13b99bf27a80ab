/*
 * Edits the paid-content settings of a CircleDynamicRequest in a dialog and hands the same request
 * object back through OnPayConfirmListener. The constructor copies the request's current values
 * into the views. After that, the click handlers and a watcher on etTotal keep two flags,
 * imageFreeSelected and textPaySelected, mutually exclusive and mirror the latest choice into
 * cbImage. onSubmitClick checks the views in a fixed order and only writes them back into the
 * request and calls the listener once every check has passed.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.Activity
import android.app.Dialog
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.circle.CircleDynamicRequest
import com.torteren.secondmoveliveproject.databinding.CircleDynamicPayBinding
import com.torteren.secondmoveliveproject.dialog.DialogUtils
import com.torteren.secondmoveliveproject.utils.ToastUtils

class CircleDynamicPayDialog(activity: Activity, request: CircleDynamicRequest) {

    private lateinit var activity: Activity
    private lateinit var request: CircleDynamicRequest
    lateinit var binding: CircleDynamicPayBinding
    lateinit var dialog: Dialog
    /**
     * Set by the caller before confirming. If it is null, onSubmitClick still writes the values
     * into the request but neither notifies anyone nor dismisses.
     */
    var listener : OnPayConfirmListener? = null
    private var isMoneyEnabled = false
    /**
     * Turning on this flag or textPaySelected clears the other one, but both can be false at the
     * same time.
     */
    var imageFreeSelected = false
    var textPaySelected = false

    init {
        this.activity = activity
        this.request = request
        val view = activity.layoutInflater.inflate(R.layout.dialog_circle_dynamic_pay_model, null, false)
        binding = CircleDynamicPayBinding.bind(view)
        dialog = DialogUtils.createDialog(binding.root)

        binding.tvCancel.setOnClickListener { onCancelClick(it) }
        binding.tvConfirm.setOnClickListener { onSubmitClick(it) }
        binding.ivOpenPay.setOnClickListener { onSwitchClick(it) }
        binding.tvTextImage.setOnClickListener { onToggleImageClick(it) }
        binding.llImage.setOnClickListener { onToggleTextClick(it) }
        // Registered before the request's values are restored, so the setText on etTotal further
        // down also runs this watcher.
        binding.etTotal.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Typing any non-empty preview count switches the choice to the counted option.
                // Clearing the field leaves the selection as it is.
                if (!TextUtils.isEmpty(s)) {
                    binding.llImage.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg)
                    imageFreeSelected = false
                    binding.tvTextImage.setBackgroundResource(R.drawable.circle_shape_release_pay_bg)
                    textPaySelected = true
                    binding.cbImage.isChecked = textPaySelected
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Any isMoney other than 1, including 0 or an unknown code, leaves the pay switch off.
        if (this.request.isMoney == 1) {
            isMoneyEnabled = true
        } else {
            isMoneyEnabled = false
        }
        binding.ivOpenPay.setImageResource(if (isMoneyEnabled) R.drawable.mine_switch_open else R.drawable.mine_switch_close)
        binding.etPrice.setText(this.request.moneyNum)
        if (this.request.isMoneyVideo == 1 || this.request.isMoneyimage == 1) {
            binding.cbImage.isChecked = true
        }
        // An isMoneyimageNum of "0" selects the free option. Any other non-empty value is a
        // preview count: "3" puts 3 in etTotal, and the watcher then also checks cbImage.
        if (!TextUtils.isEmpty(this.request.isMoneyimageNum)) {
            if (this.request.isMoneyimageNum == "0") {
                imageFreeSelected = true
                binding.tvTextImage.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg)
            } else {
                textPaySelected = true
                binding.llImage.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg)
                binding.etTotal.setText(this.request.isMoneyimageNum ?: "")
            }
        }
    }

    //付费开关
    private fun onSwitchClick(view: View) {
        // Changes only the local flag and icon; the request's isMoney is written only on a
        // successful confirm.
        isMoneyEnabled = !isMoneyEnabled // 切换状态
        binding.ivOpenPay.setImageResource(if (isMoneyEnabled) R.drawable.mine_switch_open else R.drawable.mine_switch_close)
    }

    private fun onToggleImageClick(view: View) {
        // Bound to tvTextImage. Turning this flag on deselects llImage, and cbImage follows the
        // flag either way.
        imageFreeSelected = !imageFreeSelected
        if (!imageFreeSelected) {
            binding.tvTextImage.setBackgroundResource(R.drawable.circle_shape_release_pay_bg)
        } else {
            binding.tvTextImage.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg)
            textPaySelected = false
            binding.llImage.setBackgroundResource(R.drawable.circle_shape_release_pay_bg)
        }
        binding.cbImage.isChecked = imageFreeSelected
    }

    private fun onToggleTextClick(view: View) {
        // Bound to llImage; works like onToggleImageClick with the two views swapped.
        textPaySelected = !textPaySelected
        if (!textPaySelected) {
            binding.llImage.setBackgroundResource(R.drawable.circle_shape_release_pay_bg)
        } else {
            binding.llImage.setBackgroundResource(R.drawable.circle_shape_release_pay_select_bg)
            imageFreeSelected = false
            binding.tvTextImage.setBackgroundResource(R.drawable.circle_shape_release_pay_bg)
        }
        binding.cbImage.isChecked = textPaySelected
    }

    //点击取消
    private fun onCancelClick(view: View) {
        // Discards the edits: the request is left as it was and the listener is not told.
        dialog.dismiss()
    }

    //点击确定
    private fun onSubmitClick(view: View) {
        // The checks stop at the first failure with a toast and leave the request untouched. The
        // order is: switch on, price not blank, cbImage checked, then a preview count that is
        // neither blank nor "0" when the counted option is chosen.
        if (!isMoneyEnabled) {
            ToastUtils.showToast("未开启付费")
            return
        }

        val priceText = binding.etPrice.text.toString().trim()
        if (priceText.isBlank()) {
            ToastUtils.showToast("未设置付费金额")
            return
        }

        if (!binding.cbImage.isChecked) {
            ToastUtils.showToast("付费内容未填写完整，请选择付费内容")
            return
        }

        if (textPaySelected) {
            val countText = binding.etTotal.text.toString().trim()
            if (countText.isBlank() || countText == "0") {
                ToastUtils.showToast("请设置大于0预览数量")
                return
            }
        }

        // If neither option is selected, the trimmed etTotal text is stored as it is and may be
        // empty.
        if (imageFreeSelected) {
            this.request.isMoneyimageNum = "0"
        } else {
            this.request.isMoneyimageNum = binding.etTotal.text.toString().trim()
        }

        // The early returns above make isMoneyEnabled and cbImage both true here, so isMoney and
        // all three content flags are always written as 1.
        this.request.isMoney = if (isMoneyEnabled) 1 else 0
        this.request.moneyNum = binding.etPrice.text.toString().trim()
        this.request.isMoneyVideo = if (binding.cbImage.isChecked) 1 else 0
        this.request.isMoneyimage = if (binding.cbImage.isChecked) 1 else 0
        this.request.isMoneyvoice = if (binding.cbImage.isChecked) 1 else 0
        listener?.let {
            it.onPayConfirmed(this@CircleDynamicPayDialog.request)
            dialog.dismiss()
        }
    }

    interface OnPayConfirmListener {
        fun onPayConfirmed(request: CircleDynamicRequest)
    }

}
