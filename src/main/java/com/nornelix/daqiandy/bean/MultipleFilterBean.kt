/*
 * Wraps search filter data as list rows, with itemType choosing a condition row, a film row or an
 * empty-film row.
 */
package com.nornelix.daqiandy.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class MultipleFilterBean : MultiItemEntity {
    override var itemType: Int
    var conditionList: List<SearchConditionBean>? = null
    var filmList: List<SearchConditionFilm>? = null
    var isLoad: Boolean = false

    /**
     * A call with only a type argument resolves to the one-parameter constructor instead; both
     * leave the lists null and isLoad false unless given.
     */
    constructor(
        type: Int,
        conditionList: List<SearchConditionBean>? = null,
        filmList: List<SearchConditionFilm>? = null,
        isLoad: Boolean = false
    ) {
        this.itemType = type
        this.conditionList = conditionList
        this.filmList = filmList
        this.isLoad = isLoad
    }

    constructor(type: Int) {
        this.itemType = type
    }

    companion object {
        const val TYPE_FILTER_CONDITION = 0
        const val TYPE_FILTER_CONDITION_FILM = 1
        const val TYPE_FILTER_CONDITION_FILM_EMPTY = 2
    }
}
