/*
 * Shows sign-in information in an AlertDialog whose confirm button opens CircleSignInActivity. The
 * bean given to the constructor is kept unchanged and passed on as an intent extra. This class
 * binds the bean to no view.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.circle.CircleSignInActivity
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean
import com.torteren.secondmoveliveproject.databinding.CircleSignInBinding
import com.torteren.secondmoveliveproject.dialog.DialogUtils

class CircleSignInDialog(context: AppCompatActivity, bean: CircleSignInInfoBean) {

    private lateinit var activity: AppCompatActivity
    private lateinit var signInInfo: CircleSignInInfoBean
    private lateinit var binding: CircleSignInBinding
    lateinit var dialog: AlertDialog

    init {
        this.activity = context
        signInInfo = bean
        val view = activity.layoutInflater.inflate(R.layout.dialog_circle_sign_in, null, false)
        binding = CircleSignInBinding.bind(view)
        dialog = DialogUtils.createAlertDialog(activity, binding.root,20,true)

        binding.tvConfirm.setOnClickListener { onConfirmClick(it) }
    }

    /**
     * Puts the bean under the key "signInData", so the receiving activity must read it with that
     * same key. putExtra accepts the bean only because it is Parcelable or Serializable. The
     * dialog closes right after the activity start is requested.
     */
    private fun onConfirmClick(view: View) {
        activity.startActivity(Intent(activity,CircleSignInActivity::class.java).putExtra("signInData",signInInfo))
        dialog.dismiss()
    }
}
