/*
 * Lets the user change a circle's free and paid posting-permission levels and toggle its isOneDay
 * flag, sending each change through CircleViewModel2.updateCircle. The circle arrives as the
 * Serializable "data" extra. Each edit is applied to a copy from edited() while loading is shown.
 * The updateCircleLiveData observer replaces the held circle only on code 0, and in that case
 * posts CircleInfoChangeEvent on EventBus. It redraws through updateLimitViews on failure as well,
 * so the views always return to the held circle's values.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent
import com.torteren.secondmoveliveproject.databinding.CircleDynamicPermissionBinding
import com.torteren.secondmoveliveproject.dialog.MoreDialog
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel2
import org.greenrobot.eventbus.EventBus

class CircleReleasePermissionsActivity : BaseActivityNew() {
    private lateinit var viewModel: CircleViewModel2
    private var circle: CircleBean? = null
    private lateinit var binding: CircleDynamicPermissionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CircleDynamicPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initRootView(binding.llRoot)
        viewModel = CircleViewModel2()
        viewModel.updateCircleLiveData.observe(this) {
            hideLoading()
            if (it.code == 0) {
                circle = it.data as CircleBean
                EventBus.getDefault().post(CircleInfoChangeEvent(circle))
                ToastUtils.showToast("修改成功")
            } else {
                ToastUtils.showToast(it.msg)
            }
            updateLimitViews()
        }
        binding.ivBack.setOnClickListener { finish() }
        binding.ivOneDay.setOnClickListener {
            val update = edited()
            // Flips the flag between 1 and 2: 1 becomes 2, while 2 or any other value becomes 1.
            // It reads the held circle, so it needs the "data" extra to have been loaded.
            update.isOneDay = if (circle!!.isOneDay == 1) 2 else 1
            showLoading()
            viewModel.updateCircle(update)
        }
        binding.llPayPer.setOnClickListener {
            showMordDialog(false)
        }
        binding.llFreePer.setOnClickListener {
            showMordDialog(true)
        }

        // Without a "data" extra, onCreate returns here after the listeners are wired, leaving
        // circle null and the views unfilled.
        val data = this.intent.getSerializableExtra("data") ?: return
        circle = data as CircleBean
        updateLimitViews()
    }

    /**
     * isFree decides whether the picked level goes to trendsFreeLimits or trendsPayLimits. The
     * pick is applied to a copy, and the shown values change only through the activity's observer.
     */
    class MyOnMenuItemClickListener(val isFree: Boolean, val activity: CircleReleasePermissionsActivity) :
        MoreDialog.OnMenuItemClickListener {
        override fun onOptionSelected(option: String) {
            // Map the chosen option text to its permission level
            val pos = when (option) {
                "所有人" -> 1
                "仅圈主" -> 2
                "圈主，合伙人" -> 3
                else -> 4
            }
            // The option text must match the labels in showMordDialog exactly. The fourth label,
            // or any unmatched text, gives level 4.
            val update = activity.edited()
            if (isFree) {
                update.trendsFreeLimits = pos
            } else {
                update.trendsPayLimits = pos
            }
            activity.showLoading()
            activity.viewModel.updateCircle(update)
        }

    }

    private fun updateLimitViews() {
        circle ?: return
        // Levels 1 to 3 show the first three labels, and 4 or any other number shows the fourth.
        // This mirrors the mapping in onOptionSelected, so a level read back from the server shows
        // the label that produced it.
        binding.tvFreePer.text = when (circle!!.trendsFreeLimits) {
            1 -> "所有人"
            2 -> "仅圈主"
            3 -> "圈主，合伙人"
            else -> "圈主，合伙人，管理"
        }
        binding.tvPayPer.text = when (circle!!.trendsPayLimits) {
            1 -> "所有人"
            2 -> "仅圈主"
            3 -> "圈主，合伙人"
            else -> "圈主，合伙人，管理"
        }
        // The switch is drawn as open only for 1, matching the toggle above.
        if (circle!!.isOneDay == 1) {
            binding.ivOneDay.setImageResource(R.drawable.mine_switch_open)
        } else {
            binding.ivOneDay.setImageResource(R.drawable.mine_switch_close)
        }
    }

    /** A copy of the circle to send; the one shown changes only when the server takes the update. */
    private fun edited() = Gson().fromJson(Gson().toJson(circle), CircleBean::class.java)

    private fun showMordDialog(isFree: Boolean) {

        val moreDialog = MoreDialog(this)

        moreDialog.setData(
            mutableListOf(
                "所有人",
                "仅圈主",
                "圈主，合伙人",
                "圈主，合伙人，管理",
            )
        )

        moreDialog.binding.tvTitle.text = "发帖权限"
        // One dialog builder serves both limits. The listener's isFree flag is the only thing
        // telling them apart.
        moreDialog.onMenuItemClickListener = MyOnMenuItemClickListener(isFree, this)
        moreDialog.dialog.show()
    }

}
