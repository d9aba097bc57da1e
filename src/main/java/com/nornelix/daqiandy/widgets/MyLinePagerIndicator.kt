/*
 * The indicator keeps the tab rectangles it is given and, while pages scroll, tracks an x between
 * the current and next tab centres. On each draw it sets a new gradient shader on the parent's
 * paint, spanning lineWidth around that x, before the parent draws the line.
 */
package com.nornelix.daqiandy.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * A LinePagerIndicator whose line is filled with a left-to-right gradient (setGradientColors).
 * The line follows the selected tab's center, so the gradient is laid over lineWidth around it.
 */
class MyLinePagerIndicator(context: Context?) : LinePagerIndicator(context) {
    private var gradientColors: IntArray? = null
    private var positions: List<Rect> = emptyList()
    private var centerX = 0f

    fun setGradientColors(vararg colors: Int) {
        gradientColors = colors
        invalidate()
    }

    override fun onPositionDataProvide(dataList: List<Rect>) {
        super.onPositionDataProvide(dataList)
        positions = dataList
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        // Until tab rectangles arrive, centerX stays at 0.
        if (positions.isEmpty()) return
        // E.g. centres 100 and 300 with offset 0.25 give 150; clamping makes the last tab use
        // itself as next instead of reading past the list.
        val current = positions[position.coerceIn(0, positions.size - 1)].exactCenterX()
        val next = positions[(position + 1).coerceIn(0, positions.size - 1)].exactCenterX()
        centerX = current + (next - current) * positionOffset
    }

    override fun onDraw(canvas: Canvas) {
        val colors = gradientColors
        // LinearGradient needs at least two colours, so with fewer the paint keeps its previous
        // shader.
        if (colors != null && colors.size >= 2) {
            val half = lineWidth / 2
            // The shader is rebuilt on each draw because centerX moves with every scroll step.
            paint.shader = LinearGradient(centerX - half, 0f, centerX + half, 0f, colors, null, Shader.TileMode.CLAMP)
        }
        super.onDraw(canvas)
    }
}
