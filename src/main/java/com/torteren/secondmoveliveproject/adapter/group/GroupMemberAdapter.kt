/*
 * Lists group members from an untyped list, casting each item to GroupUserBean on bind, and shows
 * avatar, nick and an online or offline label.
 */
package com.torteren.secondmoveliveproject.adapter.group

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseViewHolder
import com.torteren.secondmoveliveproject.bean.group.GroupUserBean
import com.torteren.secondmoveliveproject.utils.ImageLoader

/** A group's member list (GroupUserBean rows): avatar, nick and whether they are online. */
class GroupMemberAdapter(private val context: Context) : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Typed Any?, yet each item must be a non-null GroupUserBean, because the cast in
     * onBindViewHolder throws on anything else.
     */
    var list: ArrayList<Any?> = ArrayList()
    var onItemListener: ItemListener? = null

    /** Row actions of the member list. */
    interface ItemListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_member, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val member = list[position] as GroupUserBean
        ImageLoader.load(member.pic, holder.getImageView(R.id.iv_avatar))
        holder.getTextView(R.id.tv_name).text = member.nick
        // onlinestatus 1 shows 在线; 0, 2 or any other value shows 离线.
        holder.getTextView(R.id.tv_info).text = if (member.onlinestatus == 1) "在线" else "离线"
    }

    override fun getItemCount() = list.size
}
