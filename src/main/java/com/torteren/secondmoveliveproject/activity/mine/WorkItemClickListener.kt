/*
 * Selects a work category: the occupation selection resets to 0, zhiyeList is emptied and refilled
 * in place from workList[position], then both columns rebind.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View

class WorkItemClickListener(private val adapter: WorkAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.activity.zhiyeList.clear()
        adapter.activity.selectedZhiyeIndex=0
        adapter.activity.selectedWorkIndex = position
        adapter.activity.zhiyeList.addAll(adapter.activity.workList[position].zhiyeList)
        adapter.notifyDataSetChanged()
        adapter.activity.zhiyeAdapter.notifyDataSetChanged()
    }
}
