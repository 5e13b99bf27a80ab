/*
 * Binds the selected city's areas into rows of recy_left_item_layout. It reads names and the
 * selected index from EditDataActivity rather than from its own list. Tapping a row hands the
 * position to AreaItemClickListener, which updates the activity and rebinds.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.content.Context
import android.view.View
import android.widget.TextView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseAdapter
import com.torteren.secondmoveliveproject.base.BaseViewHolder
import com.torteren.secondmoveliveproject.bean.CityJsonBean

class AreaAdapter(
    val activity: EditDataActivity,
    context: Context,
    list: MutableList<CityJsonBean.DataBean.ListBean.CitiesListBean.AreaListBean>
) : BaseAdapter<CityJsonBean.DataBean.ListBean.CitiesListBean.AreaListBean>(context, list) {
    override fun onBind(holder: BaseViewHolder, position: Int) {
        val tv = holder.getView<TextView>(R.id.tv_sf_or_City)
        // Only the first row shows the view_line divider; rows are recycled, so every other row
        // must hide it explicitly.
        if (position == 0) {
            holder.getView<View>(R.id.view_line).visibility = View.VISIBLE
        } else {
            holder.getView<View>(R.id.view_line).visibility = View.GONE
        }
        if (activity.selectedAreaIndex == position) {
            tv.setTextColor(activity.resources.getColor(R.color.black))
        } else {
            tv.setTextColor(activity.resources.getColor(R.color.main_text9))
        }
        tv.text = "" + activity.areaList[position].name
        tv.setOnClickListener(AreaItemClickListener(this, position))
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.recy_left_item_layout
    }
}
