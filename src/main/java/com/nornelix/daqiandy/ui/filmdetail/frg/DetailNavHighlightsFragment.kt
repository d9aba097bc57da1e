/*
 * Shows a movie's highlight clips in a vertical list and asks the view model for a play URL when a
 * clip's play button is tapped. newInstance packs the movie id and clip list into the arguments,
 * and initData reads them back to set up the adapter, layout and play listener. The resume, pause
 * and hidden callbacks keep viewModel.isResumed in step with whether the fragment can be seen, and
 * pause a playing highlight clip when it leaves view.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jzvd.Jzvd
import com.nornelix.base.base.BaseMvvmFragment
import com.nornelix.base.ext.setItemDecoration
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.DetailNavHighlightAdapter
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.databinding.FragmentDetailNavHighlightsBinding
import com.nornelix.daqiandy.utils.VerticalItemDecoration
import com.nornelix.daqiandy.widgets.player.HighlightPlayer
import com.nornelix.daqiandy.widgets.player.Utils

/**
 * @see 片花
 */
class DetailNavHighlightsFragment :
    BaseMvvmFragment<FragmentDetailNavHighlightsBinding, DetailNavHighlightsViewModel>() {

    companion object {
        private const val TITBITS_PARAM = "titbits_param"
        private const val MOVIE_ID_PARAM = "movie_id_param"

        @JvmStatic
        fun newInstance(movieId: Long?, param: ArrayList<MovieResult.TitbitBean>?) =
            DetailNavHighlightsFragment().apply {
                arguments = Bundle().apply {
                    // The id is put only when non-null, so a null id leaves the key out of the
                    // bundle.
                    movieId?.let { movieId ->
                        putLong(MOVIE_ID_PARAM, movieId)
                    }
                    putParcelableArrayList(TITBITS_PARAM, param)
                }
            }
    }

    private fun onInvisible() {
        viewModel.isResumed = false
        val currentPlayer = Jzvd.CURRENT_JZVD
        // Playback is paused only when the current global player is a HighlightPlayer; other
        // player types keep playing.
        if (currentPlayer is HighlightPlayer) {
            Jzvd.goOnPlayOnPause()
        }
    }

    override fun initData() {
        val data = arguments?.getParcelableArrayList<MovieResult.TitbitBean>(TITBITS_PARAM)
        // Bundle.getLong returns 0 for a missing key, so an id left out at creation reaches the
        // view model as 0, not null.
        val movieId = arguments?.getLong(MOVIE_ID_PARAM)
        // With a null or empty list the method returns before any adapter is attached, so the
        // empty view below is set only when there are items.
        if (data.isNullOrEmpty()) {
            return
        }
        val adapter = DetailNavHighlightAdapter(data)
        binding.rvDetailHighlights.run {
            layoutManager = LinearLayoutManager(this@DetailNavHighlightsFragment.context)
            // 8 dp is converted to pixels once and used for both spacing arguments.
            val dp8 = Utils.dp2px(8f).toInt()
            setItemDecoration(VerticalItemDecoration(dp8, dp8))
            this.adapter = adapter
        }
        //设置空视图
        adapter.setEmptyView(R.layout.layout_empty_view)
        adapter.videoListener = object : DetailNavHighlightAdapter.VideoListener {
            override fun onPlayClick(
                player: HighlightPlayer,
                item: MovieResult.TitbitBean,
                currentPosition: Long
            ) {
                viewModel.getTrailerPlayUrl(player, movieId, item, currentPosition)
            }
        }
    }

    /**
     * Show and hide between fragments do not trigger onPause or onResume, so this mirrors those
     * callbacks for both states.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onInvisible()
        } else {
            viewModel.isResumed = true
        }
    }

    override fun onPause() {
        super.onPause()
        onInvisible()
    }

    override fun onResume() {
        super.onResume()
        viewModel.isResumed = true
    }

    override val viewModel: DetailNavHighlightsViewModel by viewModels()
}
