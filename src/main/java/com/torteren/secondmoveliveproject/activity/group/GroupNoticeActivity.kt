/*
 * Edits a group's notice title and content. The group arrives as a GroupInfoBean under the "data"
 * extra and fills the two text fields. Save sends the trimmed text, the group id and the current
 * user's id through GroupViewModel. A noticeResult with code 0 writes the text into the bean,
 * posts it on EventBus as a GroupInfoChangeEvent and closes the page; any other code shows the
 * returned message.
 */
package com.torteren.secondmoveliveproject.activity.group

import android.os.Bundle
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean
import com.torteren.secondmoveliveproject.bean.group.GroupInfoChangeEvent
import com.torteren.secondmoveliveproject.databinding.ActivityGroupNoticeBinding
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import com.torteren.secondmoveliveproject.viewmodel.GroupViewModel
import org.greenrobot.eventbus.EventBus

/**
 * 群公告编辑页
 */
class GroupNoticeActivity : BaseActivityNew() {

    override fun shouldShowToolbar(): Boolean = false

    private var groupInfo: GroupInfoBean? = null

    private lateinit var viewModel: GroupViewModel

    private lateinit var binding: ActivityGroupNoticeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGroupNoticeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initRootView(binding.llRoot)

        viewModel = GroupViewModel().apply {
            // Observed with the activity as lifecycle owner, so every result, success or not, ends
            // the loading shown by save.
            noticeResult.observe(this@GroupNoticeActivity) {
                hideLoading()
                if (it.code == 0) {
                    // The bean takes the fields' trimmed text as it stands when the response
                    // arrives, and listeners of the event see that text.
                    groupInfo!!.noticeTitle = binding.etTitle.text.toString().trim()
                    groupInfo!!.noticeContent = binding.etContent.text.toString().trim()
                    EventBus.getDefault().post(GroupInfoChangeEvent(groupInfo))
                    ToastUtils.showToast("公告更新成功")
                    finish()
                } else {
                    ToastUtils.showToast(it.msg)
                }
            }
        }

        binding.ivBack.setOnClickListener { finish() }
        binding.tvSave.setOnClickListener {
            val title = binding.etTitle.text.toString().trim()
            val content = binding.etContent.text.toString().trim()
            showLoading()
            with(viewModel) {
                // Needs groupInfo to be set from the intent extra before save is tapped.
                editGroupNotice(groupInfo!!.id.toString(), UserInfoHelper.getUserInfo(this@GroupNoticeActivity).data.id.toString(), title, content)
            }
        }

        (intent.getSerializableExtra("data") as GroupInfoBean?)?.let {
            groupInfo = it
            // A null title or content shows as an empty field.
            binding.etTitle.setText(it.noticeTitle ?: "")
            binding.etContent.setText(it.noticeContent ?: "")
        }
    }

}
