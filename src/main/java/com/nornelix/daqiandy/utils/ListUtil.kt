package com.nornelix.daqiandy.utils

/**
 * List helpers.
 */
object ListUtil {

    /**
     * Splits the list into consecutive groups of [length] items (the last group may be shorter),
     * e.g. 250 episodes by 100 give 1-100, 101-200 and 201-250.
     */
    @JvmStatic
    fun <T> averageAssignFixLength(source: List<T>?, length: Int): List<List<T>> {
        if (source.isNullOrEmpty() || length <= 0) return ArrayList()
        return source.chunked(length).map { it.toMutableList() }
    }
}
