/*
 * Turns an episode choice from the bottom sheet into playback of that position through the view
 * model.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.ui.filmdetail.frg.BottomSelectEpisodesFragment

class FilmDetailEpisodeDownloadListener(
    private val activity: FilmDetailActivity
) : BottomSelectEpisodesFragment.BottomEpisodesDownloadListener {
    override fun select(
        videoBean: MovieResult.VideoBean,
        episodeBean: MovieResult.EpisodeBean,
        position: Int
    ) {
        // Only the position is used; the video and episode beans are ignored.
        activity.viewModel.playEpisode(position)
    }
}
