/*
 * Binds circle beans to item_circle_row rows. The create entry gets fixed text and nothing more.
 * Any other row shows its name, short ID with member count and head image. A tap sends a code and
 * the bean to onSearchItemListener.
 */
package com.torteren.secondmoveliveproject.adapter.circle

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseViewHolder
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleByUser
import com.torteren.secondmoveliveproject.utils.ImageLoader

/** Circles in rows; a bean with isCreate is the "create circle" row. */
class CircleCreateAdapter(private val activity: Activity) : RecyclerView.Adapter<BaseViewHolder>() {
    var list: MutableList<CircleBean> = ArrayList()
    var onSearchItemListener: OnSearchItemListener? = null

    /** code: 200 joined (enter), -1 not joined (join), -3 a paid circle not joined (pay, or enter if paid). */
    interface OnSearchItemListener {
        fun onItemClick(code: Int, circle: CircleBean)
    }

    /**
     * Holds the caller's list itself and does not notify, so the caller must notify for new rows
     * to show.
     */
    fun setData(data: ArrayList<CircleBean>) {
        list = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_circle_row, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val bean = list[position]
        // The create row is bound by text only and gets no new click listener.
        if (bean.isCreate) {
            holder.getTextView(R.id.tv_name).text = "创建圈子"
            holder.getTextView(R.id.tv_hint).text = ""
            return
        }
        holder.getTextView(R.id.tv_name).text = bean.minGroupName
        holder.getTextView(R.id.tv_hint).text = "ID: ${bean.shortId}  ${bean.memberNum}人"
        ImageLoader.load(bean.groupHeads, holder.getImageView(R.id.iv_head))
        holder.itemView.setOnClickListener {
            // The checks run in order, so a joined paid circle gives 200. -3 needs a CircleByUser
            // with isMoney 2, so a plain CircleBean with isMoney 2 gives -1.
            val code = when {
                bean.isJoin == 2 -> 200
                bean.isMoney == 2 && bean is CircleByUser -> -3
                else -> -1
            }
            onSearchItemListener?.onItemClick(code, bean)
        }
    }
}
