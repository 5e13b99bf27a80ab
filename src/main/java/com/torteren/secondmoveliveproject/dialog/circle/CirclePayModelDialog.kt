/*
 * Offers a choice of payment period and reports it as an integer code through
 * OnPayModeSelectedListener. Each of the three rows sends a fixed code (llMonth 1, llYear 2,
 * llForever 3) and then closes the dialog. Cancel closes the dialog without calling the listener.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.databinding.CirclePayModeBinding
import com.torteren.secondmoveliveproject.dialog.DialogUtils

class CirclePayModelDialog(activity: Activity) {

    private lateinit var activity: Activity
    private lateinit var binding: CirclePayModeBinding
    lateinit var dialog: Dialog
    /**
     * Optional. If it is null, tapping a row still dismisses the dialog but the choice is not
     * passed on.
     */
    var listener: OnPayModeSelectedListener? = null

    companion object

    interface OnPayModeSelectedListener {
        fun onPayModeSelected(mode: Int)
    }

    init {
        this.activity = activity
        val view = activity.layoutInflater.inflate(R.layout.dialog_circle_pay_model, null, false)
        binding = CirclePayModeBinding.bind(view)
        dialog = DialogUtils.createDialog(binding.root)

        binding.tvCancel.setOnClickListener { onCancelClick(it) }
        binding.llMonth.setOnClickListener { onMonthClick(it) }
        binding.llYear.setOnClickListener { onYearClick(it) }
        binding.llForever.setOnClickListener { onForeverClick(it) }
    }

    private fun onCancelClick(view: View) {
        dialog.dismiss()
    }

    /**
     * The callback runs before the dismiss, so the listener runs while the dialog is still
     * showing.
     */
    private fun onMonthClick(view: View) {
        listener?.onPayModeSelected(1)
        dialog.dismiss()
    }

    private fun onYearClick(view: View) {
        listener?.onPayModeSelected(2)
        dialog.dismiss()
    }

    private fun onForeverClick(view: View) {
        listener?.onPayModeSelected(3)
        dialog.dismiss()
    }
}
