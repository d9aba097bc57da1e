package com.nornelix.base.ext

import androidx.recyclerview.widget.RecyclerView

/**
 * 设置分隔线，避免重复添加造成分隔线冲突
 */
fun RecyclerView.setItemDecoration(decor: RecyclerView.ItemDecoration) {
    // The count is read once, so the loop removes every decoration present on entry.
    val itemDecorationCount = itemDecorationCount
    if (0 < itemDecorationCount) {
        for (i in 0 until itemDecorationCount) {
            // the list shrinks on each removal, so always remove the first one
            removeItemDecorationAt(0)
        }
    }
    // Afterwards decor is the only decoration.
    addItemDecoration(decor)
}
