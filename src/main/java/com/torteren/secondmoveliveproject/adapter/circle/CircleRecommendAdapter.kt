/*
 * Shows CircleBean rows with name, member count, paid or free mark and head image, and keeps a
 * single selection: a tap stores the row's adapter position in selectedPosition and redraws all
 * rows, so the old highlight clears and the new one shows.
 */
package com.torteren.secondmoveliveproject.adapter.circle

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseViewHolder
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.utils.ImageLoader

/** Recommended circles; a tap selects one (selectedPosition, -1 for none). */
class CircleRecommendAdapter(private val activity: Activity) : RecyclerView.Adapter<BaseViewHolder>() {
    var list = ArrayList<CircleBean>()
    var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_circle_cell, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val bean = list[position]
        holder.getTextView(R.id.tv_name).text = bean.minGroupName
        holder.getTextView(R.id.tv_hint).apply {
            visibility = View.VISIBLE
            // isMoney 2 means paid and any other value free, so 12 members with isMoney 2 shows
            // "12人 · 付费".
            text = "${bean.memberNum}人 · " + if (bean.isMoney == 2) "付费" else "免费"
        }
        ImageLoader.load(bean.groupHeads, holder.getImageView(R.id.iv_head))
        // Set on every bind, selected or not, so a recycled view never keeps another row's
        // highlight.
        holder.itemView.setBackgroundColor(if (position == selectedPosition) 0xFFD8D2FF.toInt() else 0)
        holder.itemView.setOnClickListener {
            selectedPosition = holder.adapterPosition
            notifyDataSetChanged()
        }
    }
}
