/*
 * Binds the occupation rows for the selected work category from activity.zhiyeList and shows
 * selectedZhiyeIndex in black; taps go to ZhiyeItemClickListener, and ZhiyeConfirmListener later
 * reads the same index to fill tv_work.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.content.Context
import android.view.View
import android.widget.TextView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseAdapter
import com.torteren.secondmoveliveproject.base.BaseViewHolder
import com.torteren.secondmoveliveproject.bean.EditDataWorkBean

class ZhiyeAdapter(
    val activity: EditDataActivity,
    context: Context,
    list: MutableList<EditDataWorkBean.DataBean.ZhiyeListBean>
) : BaseAdapter<EditDataWorkBean.DataBean.ZhiyeListBean>(context, list) {
    override fun onBind(holder: BaseViewHolder, position: Int) {
        val tv = holder.getView<TextView>(R.id.tv_sf_or_City)
        // The divider shows only on row 0 and is hidden explicitly elsewhere because rows are
        // recycled.
        if (position == 0) {
            holder.getView<View>(R.id.view_line).visibility = View.VISIBLE
        } else {
            holder.getView<View>(R.id.view_line).visibility = View.GONE
        }
        if (activity.selectedZhiyeIndex == position) {
            tv.setTextColor(activity.resources.getColor(R.color.black))
        } else {
            tv.setTextColor(activity.resources.getColor(R.color.main_text9))
        }
        // The "" + prefix turns a null name into the text "null" rather than failing.
        tv.text = "" + activity.zhiyeList[position].name
        tv.setOnClickListener(ZhiyeItemClickListener(this, position))
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.recy_left_item_layout
    }
}
