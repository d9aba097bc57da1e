// Stand-in for MagicIndicator's IPagerIndicator: the mark under the titles, told where they are and how the pager moves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

import android.graphics.Rect

interface IPagerIndicator {
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
    fun onPageSelected(position: Int)
    fun onPageScrollStateChanged(state: Int)

    /** The content bounds (inside the padding) of each title, in the navigator's coordinates. */
    fun onPositionDataProvide(dataList: List<Rect>)
}
