/*
 * Finds the picked episode's index in the list by id, plays that index through the view model and
 * closes the pop-up.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.daqiandy.adapter.FilmDetailSelectEpisode2Adapter
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.dialog.PlayerEpisodeSelectPopWindow

class FilmDetailEpisodeSelectListener(
    private val episodes: List<MovieResult.EpisodeBean>,
    private val activity: FilmDetailActivity,
    private val popWindow: PlayerEpisodeSelectPopWindow
) : FilmDetailSelectEpisode2Adapter.onSelectDataListener {
    override fun select(data: MovieResult.EpisodeBean) {
        // Last index, so an empty list gives -1 and the loop is skipped.
        val size = episodes.size - 1
        if (size >= 0) {
            for (index in 0..size) {
                // The loop does not stop at a match. With duplicate ids, each matching index is
                // played in turn and dismiss runs again. With no match, nothing plays and the
                // pop-up stays open.
                if (episodes[index].id == data.id) {
                    activity.viewModel.playEpisode(index)
                    popWindow.dismiss()
                }
            }
        }
    }
}
