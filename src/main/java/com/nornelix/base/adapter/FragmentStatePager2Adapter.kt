/*
 * Same list-backed ViewPager2 adapter, but owned by a parent fragment, so its pages are managed
 * under that fragment rather than an activity.
 */
package com.nornelix.base.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentStatePager2Adapter(var list: List<Fragment>, var fragment: Fragment) :
    FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment =
        list[position]

    override fun getItemCount() =
        list.size
}
