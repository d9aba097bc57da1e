/*
 * Wraps a FilmEntity as a download-list row, where itemType picks a film or episode row,
 * downloading or finished, or the episode description row.
 */
package com.nornelix.daqiandy.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.nornelix.daqiandy.room.entity.FilmEntity

class MultipleDownloadItem : MultiItemEntity {
    override var itemType: Int
    var filmEntity: FilmEntity? = null
    var totalSiz: Int = 0
    var localTotalSiz = ""

    constructor(type: Int, data: FilmEntity) {
        this.itemType = type
        filmEntity = data
    }

    /**
     * Only this constructor sets totalSiz and localTotalSiz; the other two leave them at their
     * initial values.
     */
    constructor(type: Int, data: FilmEntity, total: Int, localTotal: String) {
        this.itemType = type
        filmEntity = data
        totalSiz = total
        localTotalSiz = localTotal
    }

    /**
     * Leaves filmEntity null, so rows built this way carry only their type.
     */
    constructor(type: Int) {
        this.itemType = type
    }

    companion object {
        const val TYPE_FILM_DOWNLOADING = 0
        const val TYPE_FILM_FINISH = 1
        const val TYPE_EPISODE_DOWNLOADING = 2
        const val TYPE_EPISODE_FINISH = 3
        const val TYPE_EPISODE_DES = 4
    }
}
