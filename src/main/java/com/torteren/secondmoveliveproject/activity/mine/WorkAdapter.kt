/*
 * Binds the work categories of the occupation popup from activity.workList and highlights
 * selectedWorkIndex; tapping a row passes its position to WorkItemClickListener, which loads that
 * category's zhiyeList into the second column.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.content.Context
import android.view.View
import android.widget.TextView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseAdapter
import com.torteren.secondmoveliveproject.base.BaseViewHolder
import com.torteren.secondmoveliveproject.bean.EditDataWorkBean

class WorkAdapter(
    val activity: EditDataActivity,
    context: Context,
    list: MutableList<EditDataWorkBean.DataBean>
) : BaseAdapter<EditDataWorkBean.DataBean>(context, list) {
    override fun onBind(holder: BaseViewHolder, position: Int) {
        val tv = holder.getView<TextView>(R.id.tv_sf_or_City)
        tv.text = "" + activity.workList[position].name
        // Only the first row gets the view_line divider; the else branch resets recycled rows.
        if (position == 0) {
            holder.getView<View>(R.id.view_line).visibility = View.VISIBLE
        } else {
            holder.getView<View>(R.id.view_line).visibility = View.GONE
        }
        // The selected row is black and the rest main_text9; with selectedWorkIndex 1, only row 1
        // is black.
        if (activity.selectedWorkIndex == position) {
            tv.setTextColor(activity.resources.getColor(R.color.black))
        } else {
            tv.setTextColor(activity.resources.getColor(R.color.main_text9))
        }
        tv.setOnClickListener(WorkItemClickListener(this, position))
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.recy_left_item_layout
    }
}
