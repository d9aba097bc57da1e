// Stand-in for MagicIndicator's CommonNavigatorAdapter: gives the navigator its titles and indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

import android.content.Context

abstract class CommonNavigatorAdapter {
    internal var observer: (() -> Unit)? = null

    abstract fun getCount(): Int
    abstract fun getTitleView(context: Context?, index: Int): IPagerTitleView
    abstract fun getIndicator(context: Context?): IPagerIndicator?

    fun notifyDataSetChanged() {
        observer?.invoke()
    }
}
