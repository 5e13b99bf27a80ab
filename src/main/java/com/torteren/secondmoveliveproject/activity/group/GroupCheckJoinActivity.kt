/*
 * Shows a group's member list page by page from GroupViewModel, with pull-to-refresh and
 * load-more. onCreate wires three LiveData observers, the adapter and both swipe listeners, then
 * reads the group from the "data" extra and requests the first page. Refresh and load-more set the
 * shared page counter before each request, and handleListData reads that same counter to choose
 * between replacing and appending. A successful join or apply result re-requests the current page,
 * while a failed one shows the server message as a toast.
 */
package com.torteren.secondmoveliveproject.activity.group

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.torteren.secondmoveliveproject.adapter.group.GroupMemberAdapter
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean
import com.torteren.secondmoveliveproject.databinding.GroupCheckJoinBinding
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.viewmodel.GroupViewModel
import com.scwang.smartrefresh.layout.api.RefreshLayout

class GroupCheckJoinActivity : BaseActivityNew() {

    private lateinit var binding: GroupCheckJoinBinding
    private var groupInfo: GroupInfoBean? = null
    private lateinit var adapter: GroupMemberAdapter
    private lateinit var viewModel: GroupViewModel
    /**
     * One-based page last requested; handleListData treats 1 as a replace and anything higher as
     * an append.
     */
    private var page: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GroupCheckJoinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initRootView(binding.llRoot)

        viewModel = GroupViewModel()
        viewModel.listData.observe(this) { data ->
            handleListData(data)
        }
        viewModel.joinData.observe(this) { data ->
           handleJoinResult(data)
        }
        viewModel.applyData.observe(this) { data ->
            handleApplyResult(data)
        }

        adapter = GroupMemberAdapter(this)
        adapter.onItemListener = object : GroupMemberAdapter.ItemListener {


        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        binding.srView.setOnLoadMoreListener { refreshLayout -> onLoadMore(refreshLayout) }
        binding.srView.setOnRefreshListener { refreshLayout -> onRefreshData(refreshLayout) }
        // Without a "data" extra onCreate stops here, so no list is requested and groupInfo stays
        // null, which makes refresh and load-more return without loading.
        val serializable = intent.getSerializableExtra("data") ?: return
        groupInfo = serializable as GroupInfoBean
        viewModel.loadGroupMembers(groupInfo!!.id!!, page)

    }

    private fun handleListData(data: WrapperBean) {
        // stop both the refresh and the load-more indicators
        binding.srView.finishLoadMore()
        binding.srView.finishRefresh()
        // A non-zero code leaves the list as it was, though both indicators are still stopped
        // above, and steps a load-more's page back so the next load-more asks for it again.
        if (data.code == 0) {
            // After a refresh page is 1 and the list is replaced; a following load-more sets page
            // 2 and its rows are appended after the first page's rows.
            if (page == 1) {
                adapter.list = data.data as ArrayList<Any?>
            } else {
                adapter.list.addAll(data.data as Collection<Any?>)
            }
            adapter.notifyDataSetChanged()
        } else if (page > 1) {
            page--
        }
    }

    private fun handleJoinResult(data: WrapperBean) {
        if (data.code == 0) {
            // The reload uses whatever page currently holds, so above 1 handleListData appends the
            // result instead of replacing the list.
            viewModel.loadGroupMembers(groupInfo!!.id!!, page)
        } else {
            ToastUtils.showToast(data.msg)
        }
    }

    private fun handleApplyResult(data: WrapperBean) {
        if (data.code == 0) {
            viewModel.loadGroupMembers(groupInfo!!.id!!, page)
        } else {
            ToastUtils.showToast(data.msg)

        }
    }



    private fun onLoadMore(refreshLayout: RefreshLayout) {
        // Raised before the request so the response is treated as an append; handleListData steps
        // it back if the server returns an error.
        page++
        val id = groupInfo?.id
        if (id == null) return
        viewModel.loadGroupMembers(id, page)
    }

    private fun onRefreshData(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes the next handleListData call replace the adapter's list.
        page = 1
        val id = groupInfo?.id
        if (id == null) return
        viewModel.loadGroupMembers(id, page)
    }
}
