/*
 * Builds its bottom sheet through DialogUtils.createDialog, so the window is full width at the
 * bottom on a transparent background; the caller fills it with setData and shows dialog.
 */
package com.torteren.secondmoveliveproject.dialog

import android.app.Activity
import android.app.Dialog
import android.widget.TextView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.databinding.DialogMoreBinding

/** A bottom sheet of options under a title: a choice goes to onMenuItemClickListener and closes it. */
class MoreDialog(private val activity: Activity) {
    val binding = DialogMoreBinding(activity.layoutInflater.inflate(R.layout.dialog_more, null, false))
    val dialog: Dialog = DialogUtils.createDialog(binding.root)
    var onMenuItemClickListener: OnMenuItemClickListener? = null

    interface OnMenuItemClickListener {
        fun onOptionSelected(option: String)
    }

    init {
        binding.tvCancel.setOnClickListener { dialog.dismiss() }
    }

    /**
     * Replaces all option rows: an empty list leaves none, and duplicates give rows that report
     * the same string. item_more_option's root must be a TextView or the cast throws; the listener
     * is read at click time, so it may be set after setData.
     */
    fun setData(list: MutableList<String>) {
        binding.llItems.removeAllViews()
        for (option in list) {
            val row = activity.layoutInflater.inflate(R.layout.item_more_option, binding.llItems, false) as TextView
            row.text = option
            row.setOnClickListener {
                dialog.dismiss()
                onMenuItemClickListener?.onOptionSelected(option)
            }
            binding.llItems.addView(row)
        }
    }
}
