package com.nornelix.daqiandy.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a horizontal list: [edge] px before the first item and after the last one, [space]
 * px between neighbouring items.
 */
class HorizontalItemDecoration(private val edge: Int, private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = state.itemCount - 1
        outRect.left = if (position == 0) edge else space
        outRect.right = if (position == last) edge else 0
    }
}
