/*
 * Reuses the circle host fragment's layout as a whole screen: the title is changed, search is
 * hidden, and the "mine" button becomes a back button. Two pages are then shown under linked tabs.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import android.view.View
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.databinding.FragmentCircleHostBinding
import com.torteren.secondmoveliveproject.fragment.circle.CircleUpdateFragment
import com.torteren.secondmoveliveproject.fragment.circle.MyCreateCircleFragment
import com.torteren.secondmoveliveproject.fragment.circle.showPages

/** "My circles": the circles the user joined (with their role) and created (in rows). */
class MyCircleActivity : BaseActivityNew() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = FragmentCircleHostBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        binding.tvTitle.text = "我的圈子"
        binding.tvSearch.visibility = View.GONE
        binding.tvMine.text = "返回"
        binding.tvMine.setOnClickListener { finish() }
        // Page order is fixed: joined circles first, created circles second. setupWithViewPager
        // takes the tab titles from these pairs.
        binding.viewPager.showPages(supportFragmentManager,
            listOf("我加入的" to CircleUpdateFragment(), "我创建的" to MyCreateCircleFragment()))
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }
}
