/*
 * Binds the given circles to item_circle_row rows with name, role label and head image. A tap
 * passes the row's circle to listener.onCircleSelected.
 */
package com.torteren.secondmoveliveproject.adapter.circle

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseViewHolder
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.utils.ImageLoader

/** Circles to pick one from. */
class CircleListAdapter(private val activity: AppCompatActivity, private val list: ArrayList<CircleBean>) :
    RecyclerView.Adapter<BaseViewHolder>() {
    var listener: OnCircleSelectedListener? = null

    interface OnCircleSelectedListener {
        fun onCircleSelected(circle: CircleBean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_circle_row, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val circle = list[position]
        holder.getTextView(R.id.tv_name).text = circle.minGroupName
        holder.getTextView(R.id.tv_hint).text = roleLabel(circle.role)
        ImageLoader.load(circle.groupHeads, holder.getImageView(R.id.iv_head))
        // Passes the circle captured at bind time, and the listener is read at tap time.
        holder.itemView.setOnClickListener { listener?.onCircleSelected(circle) }
    }
}
