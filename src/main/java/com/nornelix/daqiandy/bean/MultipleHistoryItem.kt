/*
 * Wraps a WatchHistoryBean as a history-list row, with itemType choosing a film, episode, or
 * episode-description row.
 */
package com.nornelix.daqiandy.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class MultipleHistoryItem : MultiItemEntity {
    override var itemType: Int
    var historyItem: WatchHistoryBean? = null

    constructor(type: Int, data: WatchHistoryBean) {
        this.itemType = type
        historyItem = data
    }

    /**
     * Leaves historyItem null, so only the type is carried.
     */
    constructor(type: Int) {
        this.itemType = type
    }

    companion object {
        const val TYPE_FILM_HISTORY = 0
        const val TYPE_EPISODE_HISTORY_DES = 1
        const val TYPE_EPISODE_HISTORY = 2
    }
}
