/*
 * Builds a dialog from the set-more layout and connects only its cancel button, which dismisses
 * it. binding is public, so the caller reaches the other views through it to attach handlers and
 * shows the dialog itself.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.Dialog
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.databinding.CircleSetMoreBinding
import com.torteren.secondmoveliveproject.dialog.DialogUtils

class CircleSetMoreDialog(context: AppCompatActivity) {

    private lateinit var activity: AppCompatActivity
    lateinit var binding: CircleSetMoreBinding
    lateinit var dialog: Dialog

    init {
        this.activity = context
        val view = activity.layoutInflater.inflate(R.layout.dialog_circle_set_more, null, false)
        binding = CircleSetMoreBinding.bind(view)
        dialog = DialogUtils.createDialog(binding.root)

        binding.tvCancel.setOnClickListener { onCancelClick(it) }
    }

    /**
     * Only closes the dialog; nothing is reported back.
     */
    private fun onCancelClick(view: View) {
        dialog.dismiss()
    }
}
