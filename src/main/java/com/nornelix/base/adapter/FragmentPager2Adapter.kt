/*
 * Feeds a fixed list of fragments to a ViewPager2 hosted by an activity; each page position
 * indexes the list directly and the page count is the list size.
 */
package com.nornelix.base.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentPager2Adapter(var list: List<Fragment>, var activity: FragmentActivity) :
        FragmentStateAdapter(activity) {

    override fun createFragment(position: Int): Fragment =
            list[position]

    override fun getItemCount() =
            list.size
}
