// Stand-in for MagicIndicator's CommonNavigator: a scrolling strip of the adapter's titles with its indicator under them.
package net.lucode.hackware.magicindicator.buildins.commonnavigator

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class CommonNavigator(context: Context) : FrameLayout(context) {
    /** Where in the strip's width (0..1) the selected title is scrolled to. */
    var scrollPivotX = 0.5f

    /** Titles share the width evenly instead of scrolling. */
    var isAdjustMode = false
        set(value) {
            // The library's setter only stores the flag, which takes effect at its next build;
            // here the strip is rebuilt at once.
            field = value
            rebuild()
        }

    var adapter: CommonNavigatorAdapter? = null
        set(value) {
            // Setting any adapter, even the same one again, rebuilds at once; the library ignores
            // a repeat and builds only once attached to a MagicIndicator.
            field?.observer = null
            field = value
            value?.observer = { rebuild() }
            rebuild()
        }

    private val scrollView = HorizontalScrollView(context)
    private val titleContainer = LinearLayout(context)
    private val holder = FrameLayout(context)
    private var indicator: IPagerIndicator? = null
    private val titles = ArrayList<IPagerTitleView>()
    private var selected = 0

    init {
        scrollView.isHorizontalScrollBarEnabled = false
        holder.addView(titleContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        scrollView.addView(holder, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        addView(scrollView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private fun rebuild() {
        titleContainer.removeAllViews()
        (indicator as? View)?.let { holder.removeView(it) }
        titles.clear()
        indicator = null
        val adapter = adapter ?: return
        scrollView.isFillViewport = isAdjustMode
        titleContainer.layoutParams.width = if (isAdjustMode) LayoutParams.MATCH_PARENT else LayoutParams.WRAP_CONTENT
        holder.layoutParams.width = titleContainer.layoutParams.width
        for (i in 0 until adapter.getCount()) {
            val title = adapter.getTitleView(context, i)
            titles.add(title)
            val lp = if (isAdjustMode) LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            else LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            titleContainer.addView(title as View, lp)
        }
        indicator = adapter.getIndicator(context)
        (indicator as? View)?.let { holder.addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
        selected = selected.coerceIn(0, (titles.size - 1).coerceAtLeast(0))
        if (titles.isNotEmpty()) onPageSelected(selected)
        requestLayout()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The indicator gets only each title's content bounds, where the library passes both these
        // and the title's full bounds.
        val positions = titles.map {
            val v = it as View
            Rect(v.left + v.paddingLeft, v.top + v.paddingTop, v.right - v.paddingRight, v.bottom - v.paddingBottom)
        }
        indicator?.onPositionDataProvide(positions)
        indicator?.onPageScrolled(selected, 0f, 0)
        scrollToSelected()
    }

    private fun scrollToSelected() {
        val v = titles.getOrNull(selected) as? View ?: return
        scrollView.smoothScrollTo(((v.left + v.right) / 2 - width * scrollPivotX).toInt(), 0)
    }

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        indicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        val count = titles.size
        if (positionOffset > 0f && position + 1 < count) {
            titles[position].onLeave(position, count, positionOffset, true)
            titles[position + 1].onEnter(position + 1, count, positionOffset, true)
        }
    }

    fun onPageSelected(position: Int) {
        selected = position
        val count = titles.size
        titles.forEachIndexed { i, title ->
            if (i == position) {
                title.onEnter(i, count, 1f, true)
                title.onSelected(i, count)
            } else {
                title.onLeave(i, count, 1f, true)
                title.onDeselected(i, count)
            }
        }
        indicator?.onPageSelected(position)
        scrollToSelected()
    }

    fun onPageScrollStateChanged(state: Int) {
        indicator?.onPageScrollStateChanged(state)
    }
}
