/*
 * Binds the discover-feed beans to item_find_dynamic rows. Taps go to actionListener: the row to
 * onItemClick, the circle tag to onCircleClick and the like text to onLikeClick. The payload
 * overload redraws only the counts when given "refresh", and bindCounts is what both bind paths
 * share.
 */
package com.torteren.secondmoveliveproject.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseViewHolder
import com.torteren.secondmoveliveproject.bean.FindDynamicBean

/** The discover feed: a row opens the dynamic, its tag the circle, its like count likes or unlikes. */
class DynamicAdapter(private val activity: Activity) : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Changing or replacing this does not notify, so the owner must notify after doing either.
     */
    var list: MutableList<FindDynamicBean> = ArrayList()
    var actionListener: OnDynamicActionListener? = null

    interface OnDynamicActionListener {
        /** liked: the row is liked now (so the tap takes the like back). */
        fun onLikeClick(position: Int, liked: Boolean)
        fun onItemClick(bean: FindDynamicBean)
        fun onCircleClick(bean: FindDynamicBean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_find_dynamic, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val bean = list[position]
        holder.getTextView(R.id.tv_name).text = bean.nick
        holder.getTextView(R.id.tv_content).text = bean.content
        holder.getTextView(R.id.tv_circle).text = "#${bean.circleName}"
        // Each tap looks up the holder's position at click time, so the handler gets the row's
        // current bean after inserts or removals.
        holder.getTextView(R.id.tv_circle).setOnClickListener { actionListener?.onCircleClick(list[holder.adapterPosition]) }
        holder.itemView.setOnClickListener { actionListener?.onItemClick(list[holder.adapterPosition]) }
        holder.getTextView(R.id.tv_like).setOnClickListener {
            // liked is the state before the tap. An owner that then changes dzstate and givenum
            // can call notifyItemChanged(position, "refresh") to redraw only the counts.
            actionListener?.onLikeClick(holder.adapterPosition, list[holder.adapterPosition].dzstate == 1)
        }
        bindCounts(holder, bean)
    }

    /** The "refresh" payload rebinds only the like and comment counts. */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list, or any payload without "refresh", takes the full bind.
        if (payloads.contains("refresh")) bindCounts(holder, list[position]) else onBindViewHolder(holder, position)
    }

    private fun bindCounts(holder: BaseViewHolder, bean: FindDynamicBean) {
        // With dzstate 1 and givenum 12, this reads "已赞 12" in the liked colour. Any other dzstate
        // gives "赞 12" in the other colour.
        holder.getTextView(R.id.tv_like).text = (if (bean.dzstate == 1) "已赞 " else "赞 ") + bean.givenum
        holder.getTextView(R.id.tv_like).setTextColor(if (bean.dzstate == 1) 0xFFFF4081.toInt() else 0xFF888888.toInt())
        holder.getTextView(R.id.tv_comment).text = "评论 ${bean.commentnum}"
    }
}
