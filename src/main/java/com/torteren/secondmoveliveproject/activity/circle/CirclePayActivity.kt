/*
 * Adds one option row to the plain page for the circle passed in "data". Tapping the row opens the
 * pay-mode dialog, and the chosen mode rewrites the row with that plan's price. Without the extra
 * the page stays empty.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.PlainActivity
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.dialog.circle.CirclePayModelDialog

/** Paying into a paid circle ("data"): the way to pay (month, year, forever) at the circle's prices. */
class CirclePayActivity : PlainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or null "data" extra leaves the page empty.
        val circle = intent.getSerializableExtra("data") as CircleBean? ?: return
        val page = requireViewById<ViewGroup>(R.id.ll_plain)
        val way = layoutInflater.inflate(R.layout.item_more_option, page, false) as TextView
        way.text = "选择入圈方式"
        page.addView(way)
        way.setOnClickListener {
            val modes = CirclePayModelDialog(this)
            modes.listener = object : CirclePayModelDialog.OnPayModeSelectedListener {
                override fun onPayModeSelected(mode: Int) {
                    // Mode 1 is monthly and 2 is yearly; any other value shows the permanent
                    // price. For example, mode 2 shows "包年 ¥" followed by vipYear.
                    way.text = when (mode) {
                        1 -> "包月 ¥${circle.vipMonth}"
                        2 -> "包年 ¥${circle.vipYear}"
                        else -> "永久 ¥${circle.vipEternity}"
                    }
                }
            }
            modes.dialog.show()
        }
    }
}
