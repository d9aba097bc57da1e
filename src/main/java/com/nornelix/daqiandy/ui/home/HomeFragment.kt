/*
 * Builds the home screen: a three-tab MagicIndicator strip above a ViewPager2 of HomePageFragment
 * pages, each tied to a BannerId. initData calls initView, which calls createTabs; createTabs then
 * calls bind, which keeps the indicator in step with the pager. The shared map
 * currentFragmentTitleBg keeps the latest HomeTitleBg received for each banner on the
 * "home_title_bg" bus, so tapping a tab can bring back that tab's title-bar look. Swiping is
 * turned off, so the pages change only when a tab is clicked.
 */
package com.nornelix.daqiandy.ui.home

import android.content.Context
import android.util.TypedValue
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.nornelix.base.adapter.FragmentPager2Adapter
import com.nornelix.base.base.BaseFragment
import com.nornelix.base.ext.click
import com.nornelix.base.ext.getCompatColor
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.BannerId
import com.nornelix.daqiandy.bean.HomeTitleBg
import com.nornelix.daqiandy.databinding.FragmentHomeBinding
import com.nornelix.daqiandy.event.UMEventUtil
import com.nornelix.daqiandy.ui.homepage.HomePageFragment
import com.nornelix.daqiandy.ui.search.SearchActivity
import com.nornelix.daqiandy.widgets.MyLinePagerIndicator
import com.nornelix.daqiandy.widgets.ScaleTransitionPagerTitleView
import com.nornelix.daqiandy.widgets.player.Utils
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class HomeFragment : BaseFragment<FragmentHomeBinding>() {
    private val fragments: MutableList<Fragment> = ArrayList()
    /**
     * Keyed by BannerId.value. createTabs seeds all three keys with null, and the bus observer
     * overwrites an entry each time an event for that banner arrives.
     */
    private val currentFragmentTitleBg = mutableMapOf< Int,HomeTitleBg?>()

    companion object {
        const val ITEM_ID = 0
    }

    private fun initView() {
        createTabs()
        binding.ivHomeSearch.click {
            context?.let { ctx -> SearchActivity.open(ctx) }
            //友盟埋点
            UMEventUtil.HomeFragmentSearchEvent()
        }
        // Observed with this fragment as lifecycle owner. Each event inverts select into the
        // title's selected state and scales alp from 0..0xff to an alpha of 0..1, so alp 0xff
        // gives 1.0 and 0x80 gives about 0.5. The event is then stored under its bannerId.
        LiveDataBus.get().with("home_title_bg", HomeTitleBg::class.java).observe(this@HomeFragment) {
            binding.title.isSelected = it.select.not()
            binding.title.alpha = it.alp.toFloat() / 0xff
            currentFragmentTitleBg[it.bannerId] = it

        }
    }

    private fun createTabs() {
        val mDataList = mutableListOf(
            getString(R.string.home_selected),
            getString(R.string.home_tv),
            getString(R.string.home_film)
        )
        // Pages are added in the same order as mDataList, so tab index i, page i and
        // getBannerId(i) all refer to the same section.
        fragments.add(HomePageFragment.newInstance(getBannerId(0)))
        fragments.add(HomePageFragment.newInstance(getBannerId(1)))
        fragments.add(HomePageFragment.newInstance(getBannerId(2)))
        // The null seeds mean a tab click changes nothing on the title until a bus event for that
        // banner has been stored.
        currentFragmentTitleBg[getBannerId(0).value] = null
        currentFragmentTitleBg[getBannerId(1).value] = null
        currentFragmentTitleBg[getBannerId(2).value] = null

        val mNavigator = CommonNavigator(requireContext())
        mNavigator.scrollPivotX = 0.65f
        mNavigator.adapter = HomeNavigatorAdapter(mDataList)
        with(binding) {
            miTitleTabs.navigator = mNavigator
            flHomePager.adapter = FragmentPager2Adapter(
                fragments,
                requireActivity()
            )
            // With user input disabled, the current page changes only through setCurrentItem,
            // which the tab click handler calls.
            flHomePager.isUserInputEnabled = false
            flHomePager.currentItem = 0
            // This must run after the navigator and adapter are set. Without it the indicator
            // would not follow page changes.
            bind(miTitleTabs,flHomePager)
        }
    }

    /**
     * Forwards each ViewPager2 scroll-state, scroll and selection callback to the MagicIndicator
     * method of the same name, so the indicator line and titles move with the pager.
     */
    fun bind(magicIndicator: MagicIndicator, viewPager:ViewPager2) {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                magicIndicator.onPageSelected(position)
            }
        })
    }
    /**
     * Any index outside 0..2 falls back to SELETED, so getBannerId(5) returns the same banner as
     * index 0.
     */
    private fun getBannerId(index:Int):BannerId{
        return when(index){
            0->BannerId.SELETED
            1->BannerId.TV
            2->BannerId.FILM
            else -> BannerId.SELETED
        }
    }

    inner class HomeNavigatorAdapter(val tags: List<String>) :
        CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return tags.size
        }

        /**
         * Builds the indicator line in dp: 16 wide, 3 tall, corner radius 2, lifted by 3. The same
         * two yellow colors are passed to both setColors and setGradientColors.
         */
        override fun getIndicator(context: Context?): IPagerIndicator {
            val indicator = MyLinePagerIndicator(context)
            val lineWidth = UIUtil.dip2px(context, 16.0)
            indicator.mode = 2
            indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
            indicator.lineWidth = lineWidth.toFloat()
            indicator.roundRadius = UIUtil.dip2px(context, 2.0).toFloat()
            indicator.startInterpolator = DecelerateInterpolator()
            indicator.endInterpolator = DecelerateInterpolator(3f)
            indicator.setColors(
                resources.getColor(R.color.yellow_indicator_start),
                resources.getColor(R.color.yellow_indicator_end)
            )
            indicator.setGradientColors(
                requireActivity().getCompatColor(R.color.yellow_indicator_start),
                requireActivity().getCompatColor(R.color.yellow_indicator_end)
            )
            indicator.yOffset = UIUtil.dip2px(context, 3.0).toFloat()
            return indicator
        }

        override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
            val tv = ScaleTransitionPagerTitleView(context)
            val title = tags[index]
            // The first tab shows only the icon at its start edge and no text. The other tabs show
            // their string from tags.
            if (index == 0) {
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_title_selected, 0, 0, 0);
            } else {
                tv.text = title
            }
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            tv.setMinScale(1f)
            tv.normalColor = resources.getColor(R.color.transparent_59)
            tv.selectedColor = resources.getColor(R.color.white)
            tv.setPaddingLeftAndRight(Utils.dp2px(19f).toInt())
            // A click jumps to the page without smooth scrolling. It then reapplies the stored
            // title style for that banner, but only if one exists and its alp is above 0. With a
            // stored alp of 0, the title keeps whatever look it already had.
            tv.click {
                LogUtils.e("getTitleView===$index")
                binding.flHomePager.setCurrentItem(index, false)
                currentFragmentTitleBg[getBannerId(index).value]?.let {
                    if (it.alp.toFloat() > 0f) {
                        binding.title.isSelected = it.select.not()
                        binding.title.alpha = it.alp.toFloat() / 0xff
                    }
                }
            }
            return tv
        }
    }

    /**
     * All setup runs through initView, so the tabs and the bus observer are created once for each
     * call to initData.
     */
    override fun initData() {
        initView()
    }
}
