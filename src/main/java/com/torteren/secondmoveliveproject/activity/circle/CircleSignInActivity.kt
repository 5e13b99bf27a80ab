/*
 * Shows today's sign-in count and reward from the "signInData" extra. The button posts the
 * circle's group id with the trimmed text from et_content. A successful reply disables the button
 * and shows the diamonds the reply carries; tapping that dialog closes the screen.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean
import com.torteren.secondmoveliveproject.dialog.circle.CircleSignInSuccessDialog
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel

/** Signing in to a circle ("signInData"): posts the words, then shows the diamonds the server awarded. */
class CircleSignInActivity : BaseActivityNew() {
    private val vm = CircleViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_circle_sign_in)
        requireViewById<TextView>(R.id.tv_title).text = "签到"
        requireViewById<View>(R.id.rl_back).setOnClickListener { finish() }
        // A non-null cast, so a missing extra throws here.
        val info = intent.getSerializableExtra("signInData") as CircleSignInInfoBean
        requireViewById<TextView>(R.id.tv_info).text = "今日 ${info.signNum} 人签到，签到可得 ${info.diamond} 钻石"
        val button = requireViewById<TextView>(R.id.tv_sign_in)
        vm.signInResult.observe(this) {
            // Loading is hidden for both success and failure.
            hideLoading()
            // On failure the button stays enabled, so the user can try again.
            if (it.code != 0) return@observe ToastUtils.showToast(it.msg)
            button.text = "今日已签到"
            button.isEnabled = false
            // The amount shown comes from the sign-in reply, not from the extra shown above.
            val success = CircleSignInSuccessDialog(this, (it.data as CircleSignInInfoBean).diamond.toString())
            success.binding.root.setOnClickListener {
                success.dialog.dismiss()
                finish()
            }
            success.dialog.show()
        }
        button.setOnClickListener {
            showLoading()
            vm.signIn(info.groupId, requireViewById<EditText>(R.id.et_content).text.toString().trim())
        }
    }
}
