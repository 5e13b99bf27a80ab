/*
 * roleLabel maps a role number to its label for both adapters in this package. CircleJoinAdapter
 * binds circles to item_circle_cell cells. The create entry shows only its name and has no tap
 * action. Any other cell shows its name, head image and optional role label, and a tap opens
 * AnotherCircleActivity with the bean.
 */
package com.torteren.secondmoveliveproject.adapter.circle

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.activity.circle.AnotherCircleActivity
import com.torteren.secondmoveliveproject.base.BaseViewHolder
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.utils.ImageLoader

/** The user's role in a circle, as a label. */
fun roleLabel(role: Int) = when (role) {
    // Any role other than 2, 1 and 3, such as 0, gets "成员".
    2 -> "圈主"
    1 -> "合伙人"
    3 -> "管理"
    else -> "成员"
}

/** Circles in a grid, each opening its home; a bean with isCreate is the "create circle" cell. */
class CircleJoinAdapter(private val activity: Activity) : RecyclerView.Adapter<BaseViewHolder>() {
    var list: MutableList<CircleBean> = ArrayList()
    /** Shows the user's role under each circle. */
    var isShowHint = false

    /**
     * Holds the caller's list itself and does not notify, so the caller must notify for new cells
     * to show.
     */
    fun setData(data: ArrayList<CircleBean>) {
        list = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_circle_cell, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val bean = list[position]
        val hint = holder.getTextView(R.id.tv_hint)
        if (bean.isCreate) {
            holder.getTextView(R.id.tv_name).text = "创建圈子"
            hint.visibility = View.GONE
            // Cells are recycled, so this removes a tap action left by an earlier circle.
            holder.itemView.setOnClickListener(null)
            return
        }
        holder.getTextView(R.id.tv_name).text = bean.minGroupName
        ImageLoader.load(bean.groupHeads, holder.getImageView(R.id.iv_head))
        hint.visibility = if (isShowHint) View.VISIBLE else View.GONE
        // The label is set even while hidden, so changing isShowHint and notifying is enough to
        // show it.
        hint.text = roleLabel(bean.role)
        holder.itemView.setOnClickListener {
            // "mine" is true only for role 2. The bean goes in as an extra, so CircleBean must be
            // Parcelable or Serializable.
            activity.startActivity(Intent(activity, AnotherCircleActivity::class.java)
                .putExtra("data", bean).putExtra("mine", bean.role == 2))
        }
    }
}
