/*
 * Management screen for a group passed in the "data" extra, offering a back button and a notice
 * entry. The notice entry forwards the same group object to GroupNoticeActivity. The screen is
 * registered with the default EventBus from onCreate to onDestroy, so CircleInfoChangeEvent posts
 * reach messageEvent on the main thread only while the activity exists.
 */
package com.torteren.secondmoveliveproject.activity.group

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean
import com.torteren.secondmoveliveproject.databinding.GroupManageBinding
import com.torteren.secondmoveliveproject.viewmodel.GroupViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupManageActivity : BaseActivityNew() {

    private lateinit var binding: GroupManageBinding
    private var groupInfo: GroupInfoBean? = null
    private var selectedIndex = -1

    private lateinit var viewModel: GroupViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GroupManageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initRootView(binding.llRoot)
        // EventBus rejects registering a class with no @Subscribe method; messageEvent meets that
        // requirement.
        EventBus.getDefault().register(this)

        viewModel = GroupViewModel()


        binding.ivBack.setOnClickListener { view -> onBackClick(view) }
        binding.llNotice.setOnClickListener { view -> onNoticeClick(view) }


        // With no extra groupInfo stays null, and the notice screen is then started with a null
        // "data" extra.
        val serializable = intent.getSerializableExtra("data") ?: return
        groupInfo = serializable as GroupInfoBean

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onNoticeClick(view: View) {
        startActivity(
            Intent(this, GroupNoticeActivity::class.java)
                .putExtra("data", groupInfo)
        )
    }

    /**
     * Returning false turns off the base activity's swipe-to-go-back gesture for this screen.
     */
    override fun isSlideBackEnabled(): Boolean {
        return false
    }


    /**
     * ThreadMode.MAIN delivers each event on the UI thread regardless of the thread that posted
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleInfoChangeEvent) {

    }

    companion object

}
