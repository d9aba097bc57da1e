/*
 * Pager title for a MagicIndicator navigator that, on top of the colour fade it inherits, scales
 * the text between minScale and full size as pages scroll and bolds the selected title. The
 * navigator passes onEnter and onLeave a 0 to 1 percent, which is mapped linearly to scaleX and
 * scaleY. A fixed horizontal padding can be set, which then replaces the left and right values of
 * later setPadding calls.
 */
package com.nornelix.daqiandy.widgets

import android.content.Context
import android.graphics.Typeface
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 带缩放效果的颜色渐变标题
 */
class ScaleTransitionPagerTitleView(context: Context?) : ColorTransitionPagerTitleView(context) {
    private var minScale = 0.75f
    private var paddingLeftAndRight: Int? = null //因为会缩小文字，所以要求设置的padding固定

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        // With minScale 0.75 and enterPercent 0.5, scale is 0.75 + 0.25 × 0.5 = 0.875; 0 gives
        // 0.75 and 1 gives full size.
        scaleX = minScale + (1.0f - minScale) * enterPercent
        scaleY = minScale + (1.0f - minScale) * enterPercent
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        // Mirror of onEnter: leavePercent 0 keeps 1.0, and 1 shrinks the title to minScale.
        scaleX = 1.0f + (minScale - 1.0f) * leavePercent
        scaleY = 1.0f + (minScale - 1.0f) * leavePercent
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // When a fixed value is set, it replaces both left and right, while top and bottom pass
        // through unchanged.
        if (paddingLeftAndRight != null) {
            super.setPadding(
                paddingLeftAndRight!!, top, paddingLeftAndRight!!, bottom
            )
        } else {
            super.setPadding(left, top, right, bottom)
        }
    }

    fun getMinScale(): Float {
        return minScale
    }

    /**
     * Takes effect on the next onEnter or onLeave; the current scale is left as it is.
     */
    fun setMinScale(minScale: Float) {
        this.minScale = minScale
    }

    fun getPaddingLeftAndRight(): Int? {
        return paddingLeftAndRight
    }

    fun setPaddingLeftAndRight(paddingLeftAndRight: Int?) {
        this.paddingLeftAndRight = paddingLeftAndRight
        // Applies at once; null keeps the current left and right padding and lets later setPadding
        // calls change them freely.
        super.setPadding(
            paddingLeftAndRight ?: paddingLeft,
            paddingTop,
            paddingLeftAndRight ?: paddingRight,
            paddingBottom
        )
    }
}
