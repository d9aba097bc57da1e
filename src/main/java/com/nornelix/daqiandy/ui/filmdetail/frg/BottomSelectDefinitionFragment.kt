/*
 * Lists the videos given to show() in a vertical list. initData builds that list and closes the
 * sheet when show() has not stored the videos and listener.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornelix.base.view.BaseBootSheetDialogFragment
import com.nornelix.daqiandy.adapter.BottomFilmDownloadAdapter
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.databinding.FragmentBottomSelectDefinitionBinding
import com.nornelix.daqiandy.ext.itemClick
import kotlin.jvm.JvmStatic
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * Bottom sheet that lists videos. Each tap is passed to the OnItemClickListener unchanged.
 */
class BottomSelectDefinitionFragment : BaseBootSheetDialogFragment<FragmentBottomSelectDefinitionBinding>() {
    companion object {
        @JvmStatic
        fun newInstance() = BottomSelectDefinitionFragment()
    }

    /**
     * Both fields are set only by show() and are read in initData.
     */
    private lateinit var selectClick: OnItemClickListener
    private lateinit var videos: List<MovieResult.VideoBean>

    override fun initData() {
        // Recreated by the system (rotation, process restore) without show()'s values: close it.
        if (!::videos.isInitialized) {
            dismiss()
            return
        }
        // The adapter gets the same list that was passed to show().
        val adapter = BottomFilmDownloadAdapter(videos)
        binding.rlvDownload.adapter = adapter
        val layoutManager = LinearLayoutManager(activity)
        binding.rlvDownload.layoutManager = layoutManager
        // The listener gets only the adapter, view and position, so it must look the position up
        // in its own copy of the videos.
        adapter.itemClick { baseQuickAdapter, view, position ->
            selectClick.onItemClick(baseQuickAdapter,view,position)
        }
    }

    /**
     * Stores the videos and listener before showing, so initData finds them; the tag is fixed.
     */
    fun show(
        manager: FragmentManager,
        videos: List<MovieResult.VideoBean>,
        selectClick: OnItemClickListener
    ) {
        this.videos = videos
        this.selectClick = selectClick
        super.show(manager, "BottomSelectDefinitionFragment")
    }

}
