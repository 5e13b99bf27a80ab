/*
 * Renders the category names from BaseAppLication.worldClassList as a single-choice row,
 * highlighting the entry at selectedPosition with a visible background and the select color. A tap
 * stores the new position, redraws every row so the old highlight clears, then reports the index
 * to onClassSelectedListener.
 */
package com.torteren.secondmoveliveproject.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseAppLication
import com.torteren.secondmoveliveproject.databinding.ItemWorldClassBinding

class WorldClassAdapter(private val context: Context) : RecyclerView.Adapter<WorldClassAdapter.WorldClassViewHolder>() {
    /**
     * This is read once, when the adapter is constructed.
     */
    private val list = BaseAppLication.worldClassList

    /**
     * It starts at 0, so the first category is highlighted before any tap. Assigning it from
     * outside does not redraw by itself.
     */
    var selectedPosition = 0

    override fun onBindViewHolder(holder: WorldClassViewHolder, position: Int) {
        val binding = holder.binding
        if (selectedPosition != position) {
            // INVISIBLE rather than GONE keeps the background's space in the layout.
            binding.ivBg.visibility = View.INVISIBLE
            binding.tvTitle.setTextColor(context.resources.getColor(R.color.world_class_normal))
        } else {
            binding.ivBg.visibility = View.VISIBLE
            binding.tvTitle.setTextColor(context.resources.getColor(R.color.world_class_select))
        }
        binding.tvTitle.text = list[position]
        binding.tvTitle.setOnClickListener {
            selectedPosition = position
            // The listener runs after the redraw request, so it already sees the updated
            // selectedPosition.
            notifyDataSetChanged()
            onClassSelectedListener?.onClassSelected(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorldClassViewHolder {
        val binding = ItemWorldClassBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WorldClassViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class WorldClassViewHolder(val binding: ItemWorldClassBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * 分类选择
     */
    interface OnClassSelectedListener {
        fun onClassSelected(class_index: Int)
    }

    var onClassSelectedListener: OnClassSelectedListener? = null
}
