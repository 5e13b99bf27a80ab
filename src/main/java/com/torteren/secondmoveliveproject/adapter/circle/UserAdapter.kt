/*
 * Shows MinePersonalBean.DataBean users by nick and pic in the shared circle cell, with each cell
 * narrowed to a fixed width.
 */
package com.torteren.secondmoveliveproject.adapter.circle

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseViewHolder
import com.torteren.secondmoveliveproject.bean.MinePersonalBean
import com.torteren.secondmoveliveproject.utils.ImageLoader

/** Recommended users in a row: avatar and nickname. */
class UserAdapter(private val activity: Activity) : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * The caller assigns the whole list, and the adapter never notifies, so set it before
     * attaching or call notifyDataSetChanged after assigning.
     */
    var list: List<MinePersonalBean.DataBean> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_circle_cell, parent, false)
        // 72dp in pixels: at density 2.0 each cell is 144 px wide, whatever width the layout file
        // gives.
        view.layoutParams.width = (72 * parent.resources.displayMetrics.density).toInt()
        return BaseViewHolder(view)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.getTextView(R.id.tv_name).text = list[position].nick
        ImageLoader.load(list[position].pic, holder.getImageView(R.id.iv_head))
    }
}
