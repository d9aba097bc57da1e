package com.nornelix.daqiandy.room.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * 下载的电影或剧集。uid is the row's own key; the user the download belongs to is userId.
 * state: 0 finished, 1 failed, 2 downloading, 3 paused. downloadPosition is a percentage of total
 * (bytes).
 */
@Entity
data class FilmEntity(
    @PrimaryKey(autoGenerate = true)
    var uid: Long,
    var userId: Long,
    var movieId: String,
    /** The movie id shared by every episode of a series; null for a single film. */
    var movieParentId: String?,
    var episodeId: String,
    var type: Int,
    var title: String,
    var number: Int?,
    /** Number of episodes; 0 for a single film. */
    var totalNumber: Int,
    var publishTime: String?,
    var duration: Int,
    var size: Long?,
    var countries: List<String>?,
    var tags: List<String>?,
    var coverHorizontalImage: String?,
    var coverVerticalImage: String?,
    var resolution: Int?,
    /** The folder, ending with a separator; the file is localPath + localFileName. */
    var localPath: String,
    var localFileName: String,
    /** Unique per row; DownloadService keys its task by it. */
    var taskId: String?,
    var state: Int,
    var speed: String?,
    var downloadPosition: Int,
    var total: Long,
) : Serializable {

    /**
     * The download builders' form: uid here is the user's id (stored as userId), the row key is
     * assigned on insert, and a new row starts as downloading (2).
     */
    @Ignore
    constructor(
        uid: Long,
        filmId: String,
        type: Int,
        title: String,
        releaseDate: String?,
        episodesTotal: Int,
        size: Long?,
        runtime: Int,
        countries: List<String>?,
        tags: List<String>?,
        coverUrl: String?,
        coverPortraitUrl: String?,
        resolution: Int?,
        episodeId: String,
        episodesNumber: Int?,
        fileName: String,
        filePath: String,
        fileID: String,
        downTaskId: String? = null,
    ) : this(
        0, uid, filmId, downTaskId, episodeId, type, title, episodesNumber, episodesTotal, releaseDate,
        runtime, size, countries, tags, coverUrl, coverPortraitUrl, resolution, filePath, fileName, fileID,
        2, null, 0, 0
    )
}
