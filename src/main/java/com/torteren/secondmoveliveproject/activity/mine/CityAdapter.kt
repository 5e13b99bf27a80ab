/*
 * Binds the city rows of the address popup, taking names from activity.cityList and showing
 * activity.selectedCityIndex in black; each row's click goes to CityItemClickListener, which swaps
 * the area list for that city.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.content.Context
import android.view.View
import android.widget.TextView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseAdapter
import com.torteren.secondmoveliveproject.base.BaseViewHolder
import com.torteren.secondmoveliveproject.bean.CityJsonBean

class CityAdapter(val activity:  EditDataActivity, context: Context, list: MutableList<CityJsonBean.DataBean.ListBean.CitiesListBean>) : BaseAdapter<CityJsonBean.DataBean.ListBean.CitiesListBean>(context, list) {
    override fun onBind(holder: BaseViewHolder, position: Int) {
        val tv=holder.getView<TextView>(R.id.tv_sf_or_City)
        if (position==0){
            holder.getView<View>(R.id.view_line).visibility=View.VISIBLE
        }else{
            holder.getView<View>(R.id.view_line).visibility=View.GONE
        }
        // Both colour branches run on every bind because recycled rows keep their previous colour;
        // without the else, the old selected row would stay black.
        if (activity.selectedCityIndex==position){
            tv.setTextColor(activity.resources.getColor(R.color.black))
        }else{
            tv.setTextColor(activity.resources.getColor(R.color.main_text9))
        }
        tv.text = "" + activity.cityList[position].city
        tv.setOnClickListener(CityItemClickListener(this, position))

    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.recy_left_item_layout
    }
}
