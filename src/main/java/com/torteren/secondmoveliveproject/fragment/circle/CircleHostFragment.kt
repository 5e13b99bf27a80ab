package com.torteren.secondmoveliveproject.fragment.circle

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.torteren.secondmoveliveproject.activity.circle.CircleSearchActivity
import com.torteren.secondmoveliveproject.activity.circle.MyCircleActivity
import com.torteren.secondmoveliveproject.databinding.FragmentCircleHostBinding

/** Pages with titles in a pager; every page keeps its view (the pages register on the bus when it is made). */
fun ViewPager.showPages(fm: FragmentManager, pages: List<Pair<String, Fragment>>) {
    offscreenPageLimit = pages.size
    adapter = object : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int) = pages[position].second
        override fun getCount() = pages.size
        override fun getPageTitle(position: Int) = pages[position].first
    }
}

/** The circle tab: discover, recommended, joined and created circles under an app bar with search and "my circles". */
class CircleHostFragment : Fragment() {
    lateinit var binding: FragmentCircleHostBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCircleHostBinding.inflate(inflater, container, false)
        binding.viewPager.showPages(childFragmentManager, listOf("发现" to CircleFindFragment(),
            "推荐" to CircleRecommendFragment(), "已加入" to CircleJoinFragment(), "我创建的" to CircleCreateFragment()))
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tvSearch.setOnClickListener { startActivity(Intent(requireActivity(), CircleSearchActivity::class.java)) }
        binding.tvMine.setOnClickListener { startActivity(Intent(requireActivity(), MyCircleActivity::class.java)) }
        return binding.root
    }
}
