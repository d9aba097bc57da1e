package com.nornelix.daqiandy.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a vertical list: [edge] px above the first item and below the last one, [space] px
 * between neighbouring items.
 */
class VerticalItemDecoration(private val edge: Int, private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = state.itemCount - 1
        outRect.top = if (position == 0) edge else space
        outRect.bottom = if (position == last) edge else 0
    }
}
