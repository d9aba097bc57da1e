/*
 * Shows a bottom sheet that lists the first episode's videos so the user can pick one to download.
 * Callers must use show(), which stores the episode list and listener before the dialog opens.
 * initData builds the list, forwards item taps to the listener and observes two LiveDataBus
 * channels that rewrite each row's state and refresh it. onCreateDialog's show listener captures
 * the sheet's container frame, which is passed along with every tap.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import android.app.Dialog
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nornelix.base.ext.click
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.view.BaseBootSheetDialogFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.BottomFilmDownloadAdapter
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.databinding.FragmentBottomFilmDownloadBinding
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.ui.downloadcache.DownloadCacheActivity

/**
 * Des:底部弹窗
 */
class BottomFilmDownloadFragment : BaseBootSheetDialogFragment<FragmentBottomFilmDownloadBinding>() {
    /**
     * Null until the dialog's show listener has run.
     */
    var containerLayout: FrameLayout? = null
    /**
     * Index of the last tapped row, or -1 before any tap; the download_view_state observer uses it
     * as a list index.
     */
    private var selectPosition = -1
    var episode: List<MovieResult.EpisodeBean>? = null
    interface BottomFilmDownloadListener {
        fun download(
            videoBean: MovieResult.VideoBean,
            containerLayout: FrameLayout?,
            avatar: ImageView,
            imgDownload: ImageView,
        )
    }

    /**
     * Assigned only in show(), so a row tap fails if the fragment was shown any other way.
     */
    lateinit var selectClick: BottomFilmDownloadListener
    override fun initData() {
        // A local copy lets the null check smart-cast the mutable property.
        val episode = this.episode
        if (episode == null) {
            dismiss()
            return
        }
        // Only the first episode's videos are listed; the cast lets the observers change row state
        // in place.
        val videoBeans = episode[0].videos as MutableList<MovieResult.VideoBean>
        val adapter = BottomFilmDownloadAdapter(videoBeans)
        binding.rlvDownload.adapter = adapter
        val linearLayoutManager = LinearLayoutManager(activity)
        binding.rlvDownload.layoutManager = linearLayoutManager
        adapter.itemClick { _, view, position ->
            selectPosition = position
            val avatar: ImageView = view.findViewById(R.id.img_down)
            selectClick.download(videoBeans[position], containerLayout, avatar, binding.imgDownload)
        }
        binding.llDownload.click {
            activity?.let {
                DownloadCacheActivity.open(it)
            }
            dismiss()
        }
        // With 0, only the selected row's state becomes 2. With 1, every row resets to 0 and then
        // the selected row becomes 2. For example, three rows with row 1 selected end up as [0, 2,
        // 0].
        LiveDataBus.get().with("download_view_state", Int::class.java).observe(this) {
            if (it == 0) {
                videoBeans[selectPosition].state = 2
                adapter.notifyItemChanged(selectPosition)
            } else if (it == 1) {
                for (element in videoBeans) {
                    element.state = 0
                }
                videoBeans[selectPosition].state = 2
                adapter.notifyItemRangeChanged(0, videoBeans.size)
            }
        }
        LiveDataBus.get().with("download_task", FilmEntity::class.java).observe(this) {
            // Matches on the episode id as a string. Only events with state 0 set rows of the same
            // resolution to 3.
            if (this.episode!![0].id.toString() == it.episodeId) {
                if (it.state == 0) {
                    for (i in videoBeans.indices) {
                        if (videoBeans[i].resolution == it.resolution) {
                            videoBeans[i].state = 3
                            adapter.notifyItemChanged(i)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val coordinatorLayout =
                bottomSheetDialog.findViewById<CoordinatorLayout>(R.id.coordinator)
            containerLayout = bottomSheetDialog.findViewById<FrameLayout>(R.id.container)
        }
        return dialog
    }

    fun show(
        manager: FragmentManager,
        episode: List<MovieResult.EpisodeBean>,
        selectClick: BottomFilmDownloadListener
    ) {
        // Both fields must be set before super.show so initData can read them.
        this.episode = episode
        this.selectClick = selectClick
        super.show(manager, "BottomFilmDownloadFragment")
    }

    companion object {
        /**
         * Yields a fragment without episodes; initData dismisses it unless show(manager, episode,
         * listener) supplies them.
         */
        @JvmStatic
        fun newInstance(): BottomFilmDownloadFragment {
            return BottomFilmDownloadFragment()
        }
    }
}
