/*
 * Records the tapped area row as selectedAreaIndex and rebinds the adapter so the highlight moves.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View

class AreaItemClickListener(private val adapter: AreaAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.activity.selectedAreaIndex = position
        adapter.notifyDataSetChanged()
    }
}
