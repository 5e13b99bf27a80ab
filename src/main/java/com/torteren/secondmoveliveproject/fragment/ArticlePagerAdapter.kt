/*
 * Feeds a ViewPager a fixed set of fragments and their titles by position. The page count follows
 * the fragment list.
 */
package com.torteren.secondmoveliveproject.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ArticlePagerAdapter(
    fm: FragmentManager,
    private val list: List<Fragment>,
    private val titles: ArrayList<String>
) :
    FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Fragment {
        return list[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // With an empty title list, titles fall back to the PagerAdapter default.
        if (titles.isEmpty()) {
            // titles为空，从PagerAdapter中获取标题
            return super.getPageTitle(position)
        }
        // A non-empty titles list must have an entry for every fragment position.
        return titles[position]
    }

}
