package com.nornelix.daqiandy.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 搜索历史
 */
@Entity
data class SearchHistoryEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var searchStr: String,
)
