/*
 * getItemOffsets reserves space after each item except the last. onDraw fills that space with the
 * paint's colour. Both use the same last-item and orientation checks, so painted areas match the
 * reserved gaps.
 */
package com.nornelix.daqiandy.widgets.recycleviewdivide

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A [size] px divider of colour [color] after every item but the last, in a list laid out
 * along [orientation] (LinearLayoutManager.HORIZONTAL = 0 or VERTICAL = 1).
 */
class LinearDivider(color: Int, private val size: Int, private val orientation: Int) :
    RecyclerView.ItemDecoration() {

    /** [vertical] true: a vertical list, the divider lies under each item. */
    constructor(color: Int, size: Int, vertical: Boolean) :
            this(color, size, if (vertical) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // The last item is found from state.itemCount. A child with NO_POSITION, such as one being
        // removed, gets no gap.
        if (position == RecyclerView.NO_POSITION || position == state.itemCount - 1) return
        if (orientation == LinearLayoutManager.VERTICAL) outRect.bottom = size else outRect.right = size
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position == state.itemCount - 1) continue
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Adds translationY so the divider moves with the item during animations.
                val top = child.bottom.toFloat() + child.translationY
                // The divider spans the list's width between its left and right padding.
                c.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + size, paint)
            } else {
                // Adds translationX for the same reason in a horizontal list.
                val left = child.right.toFloat() + child.translationX
                c.drawRect(left, parent.paddingTop.toFloat(), left + size, (parent.height - parent.paddingBottom).toFloat(), paint)
            }
        }
    }
}
