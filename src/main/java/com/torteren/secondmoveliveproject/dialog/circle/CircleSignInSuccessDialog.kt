/*
 * Displays the diamond string in tvDiamondNumber inside an AlertDialog built by DialogUtils. No
 * button is connected, so closing it is left to the caller through the public dialog field or to
 * whatever behaviour DialogUtils gives the dialog.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.databinding.CircleSignInSuccessBinding
import com.torteren.secondmoveliveproject.dialog.DialogUtils

class CircleSignInSuccessDialog(context: AppCompatActivity, diamond: String) {

    private lateinit var activity: AppCompatActivity
    private lateinit var diamond: String
    lateinit var binding: CircleSignInSuccessBinding
    lateinit var dialog: AlertDialog

    init {
        this.activity = context
        this.diamond = diamond
        val view = activity.layoutInflater.inflate(R.layout.dialog_circle_sign_in_success, null, false)
        binding = CircleSignInSuccessBinding.bind(view)
        dialog = DialogUtils.createAlertDialog(activity, binding.root,20,false)
        // The string is shown exactly as passed, with no formatting or parsing.
        binding.tvDiamondNumber.text = this.diamond
    }
}
