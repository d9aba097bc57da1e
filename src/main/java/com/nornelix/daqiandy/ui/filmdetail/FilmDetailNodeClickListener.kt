/*
 * Finds the clicked node's episode index in the list by id, plays it through the view model and
 * closes the film pop-up.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.daqiandy.adapter.FilmDetailSelectAdapter
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.bean.provider.ItemNode
import com.nornelix.daqiandy.dialog.PlayerFilmSelectPopWindow

class FilmDetailNodeClickListener(
    private val episodes: List<MovieResult.EpisodeBean>,
    private val activity: FilmDetailActivity,
    private val popWindow: PlayerFilmSelectPopWindow
) : FilmDetailSelectAdapter.onClickNodeListener {
    override fun onclickNode(data: ItemNode) {
        // Last index, so an empty list gives -1 and the loop is skipped.
        val size = episodes.size - 1
        if (size >= 0) {
            for (index in 0..size) {
                // Compares the id of the episode carried in the node's data. The loop keeps going
                // after a match, so duplicate ids play each index in turn. With no match, the
                // pop-up stays open.
                if (episodes[index].id == data.data.id) {
                    activity.viewModel.playEpisode(index)
                    popWindow.dismiss()
                }
            }
        }
    }
}
