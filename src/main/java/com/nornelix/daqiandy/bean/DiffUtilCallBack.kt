/*
 * Tells DiffUtil how two SearchConditionFilm lists differ: items are matched by id, and matched
 * items are then compared with equals.
 */
package com.nornelix.daqiandy.bean

import androidx.recyclerview.widget.DiffUtil

/**
 * The new list is the first constructor argument and the old list the second.
 */
class DiffUtilCallBack (
    private val newlist: MutableList<SearchConditionFilm>?,
    private val oldlist: MutableList<SearchConditionFilm>?
    ):DiffUtil.Callback(){
    override fun getOldListSize(): Int {
        // A null list counts as empty.
        return oldlist?.size ?: 0
    }

    override fun getNewListSize(): Int {
        return newlist?.size ?: 0
    }

    /**
     * 判断是否同一个item
     * @param oldItemPosition 旧数据下标
     * @param newItemPosition 新数据下标
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Two items whose ids are both null count as the same item.
        return newlist?.get(newItemPosition)?.id == oldlist?.get(oldItemPosition)?.id

    }

    /**
     * 在同一个item的情况下 判断内容是否一致
     * @param oldItemPosition 旧数据下标
     * @param newItemPosition 新数据下标
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return (newlist?.get(newItemPosition) == oldlist?.get(oldItemPosition))
    }
}
