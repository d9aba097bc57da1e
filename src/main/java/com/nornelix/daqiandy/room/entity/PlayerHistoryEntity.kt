/*
 * Room table of playback-history rows, where an id left at 0 is numbered on insert; Serializable,
 * so a row can be put into an Intent or Bundle.
 */
package com.nornelix.daqiandy.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
data class PlayerHistoryEntity(
    /**
     * 播放历史记录
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var uid: Long = 0,
    var movieId: Long = 0,
    var eid: Long = 0,
    var index: Int = 0,
    var playTime: Int,
    var updateTime: Long,
) : Serializable
