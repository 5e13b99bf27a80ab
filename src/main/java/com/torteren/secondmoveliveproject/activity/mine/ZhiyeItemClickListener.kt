/*
 * Records the tapped occupation as selectedZhiyeIndex and rebinds so the highlight follows the
 * tap.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View

class ZhiyeItemClickListener(private val adapter: ZhiyeAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.activity.selectedZhiyeIndex = position
        adapter.notifyDataSetChanged()
    }
}
