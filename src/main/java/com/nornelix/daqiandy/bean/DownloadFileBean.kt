/*
 * Bundles a video, its film record, an optional episode and the views one download updates.
 */
package com.nornelix.daqiandy.bean

import android.view.ViewGroup
import android.widget.ImageView
import com.nornelix.daqiandy.room.entity.FilmEntity

/**
 * episodeBean is null unless an episode is given.
 */
data class DownloadFileBean(
    var videoBean: MovieResult.VideoBean,
    var containerLayout: ViewGroup?,
    var avatar: ImageView,
    var imgDownload: ImageView,
    var film: FilmEntity,
    var episodeBean: MovieResult.EpisodeBean? = null,
)
