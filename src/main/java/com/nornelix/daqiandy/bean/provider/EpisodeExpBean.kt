package com.nornelix.daqiandy.bean.provider

import com.nornelix.daqiandy.bean.MovieResult

/**
 * A group of episodes titled by its range ("1-100").
 */
data class EpisodeExpBean(
    val title: String,
    val data: List<MovieResult.EpisodeBean>
)
