/*
 * Shows the GroupUserBean entries of its own list with avatar, nick and signTime, reusing the
 * group member row layout.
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

/** The join screen's sign-in list: avatar, nick and when they signed in. */
class SignInAdapter(private val context: Context) : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * The reference never changes; the caller fills the list in place, for example with clear and
     * addAll, and then notifies.
     */
    val list = mutableListOf<GroupUserBean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_member, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        ImageLoader.load(list[position].pic, holder.getImageView(R.id.iv_avatar))
        holder.getTextView(R.id.tv_name).text = list[position].nick
        // signTime is shown as stored, with no formatting, in the tv_info slot where the member
        // list shows online status.
        holder.getTextView(R.id.tv_info).text = list[position].signTime
    }

    override fun getItemCount() = list.size
}
