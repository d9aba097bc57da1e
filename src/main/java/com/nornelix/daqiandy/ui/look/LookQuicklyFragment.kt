package com.nornelix.daqiandy.ui.look

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.nornelix.base.base.BaseFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.databinding.FragmentLookQuicklyBinding
import com.nornelix.daqiandy.ui.recommend.RecommendFragment
import com.nornelix.daqiandy.ui.shortvideo.ShortVideoFragment

/**
 * The LookQuickly tab: recommended film clips and short videos, one page each. The pages start
 * their players on resume only while this tab is visible to the user.
 */
class LookQuicklyFragment : BaseFragment<FragmentLookQuicklyBinding>() {

    /** True from this tab's resume to its pause (set before the pages resume). */
    var isVisibleToUser = false
        private set

    override fun initData() {
        val titles = listOf(getString(R.string.look_tab_recommend), getString(R.string.look_tab_short_video))
        binding.vpLookPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = titles.size

            override fun createFragment(position: Int): Fragment =
                if (position == 0) RecommendFragment.newInstance(titles[0]) else ShortVideoFragment.newInstance(titles[1])
        }
        TabLayoutMediator(binding.tlLookTabs, binding.vpLookPager) { tab, position -> tab.text = titles[position] }.attach()
    }

    override fun onResume() {
        isVisibleToUser = true
        super.onResume()
    }

    override fun onPause() {
        isVisibleToUser = false
        super.onPause()
    }
}
