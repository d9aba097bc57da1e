/*
 * Shows a bottom sheet with a horizontal row of resolutions and a list of episodes to download.
 * show() must store the episodes and the listener first; initView reads them and dismisses the
 * sheet if they are missing. A tap on an episode hands the chosen resolution, that episode, the
 * sheet's container and two download icons to the listener. Two LiveDataBus channels then change
 * episode states, and the affected rows are redrawn.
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
import com.nornelix.daqiandy.adapter.BottomEpisodesTitleAdapter
import com.nornelix.daqiandy.adapter.BottomFilmLanguageDownloadAdapter
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.databinding.FragmentBottomFilmLaunageDownloadBinding
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.ui.downloadcache.DownloadCacheActivity
import kotlin.jvm.JvmStatic

class BottomFilmLanguageDownloadFragment : BaseBootSheetDialogFragment<FragmentBottomFilmLaunageDownloadBinding>() {
    companion object {
        @JvmStatic
        fun newInstance() = BottomFilmLanguageDownloadFragment()
    }
    /**
     * Set only by show(); initView calls it on each episode tap.
     */
    lateinit var selectClick: BottomFilmDownloadListener
    lateinit var episode: List<MovieResult.EpisodeBean>
    lateinit var videoBean: MovieResult.VideoBean
    /**
     * Looked up in the dialog's show listener, so it stays null until the sheet is on screen. It
     * is passed to download() as it is.
     */
    var containerLayout: FrameLayout?=null
    /**
     * Index of the last tapped episode row. It stays -1 until a tap, and the download_view_state
     * observer uses it to pick the row to mark.
     */
    private var selectPosition = -1
    override fun initView() {
        // Recreated by the system (rotation, process restore) without show()'s values: close it.
        if (!::episode.isInitialized) {
            dismiss()
            return
        }
        // Resolutions come from the episode that offers the most videos
        val episodeBean = episode.maxByOrNull { it.videos?.size!! }
        val list: MutableList<MovieResult.VideoBean> = episodeBean?.videos as MutableList<MovieResult.VideoBean>
        // The first resolution is the default, so tapping an episode before any resolution
        // downloads list[0].
        videoBean=list[0]
        val adapter = BottomEpisodesTitleAdapter(list)
        binding.rlvResolution.adapter = adapter
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rlvResolution.layoutManager = linearLayoutManager
        // A resolution tap only changes videoBean and the highlight; episodes already tapped keep
        // the video they were sent with.
        adapter.itemClick { _, _, position ->
            videoBean=list[position]
            adapter.selectPostion=position
        }

        // toMutableList copies the list but not its elements, so the state changes made by the
        // observers below reach the adapter's rows.
        val downAdapter = BottomFilmLanguageDownloadAdapter(episode.toMutableList())
        binding.rlvDownload.adapter = downAdapter
        val downloadManager = LinearLayoutManager(activity)
        binding.rlvDownload.layoutManager = downloadManager
        // Sends the resolution chosen at the time of the tap. It also sends the row's img_down
        // icon and the sheet's own download icon, so the listener can use both.
        downAdapter.itemClick { _, view, position ->
            selectPosition = position
            val imgDownload = view.findViewById<ImageView>(R.id.img_down)
            selectClick.download(videoBean,episode[position],containerLayout,
                imgDownload,binding.imgDownload)
        }
        binding.llDownload.click {
            activity?.let { DownloadCacheActivity.open(it) }
            dismiss()
        }


        // A value of 0 marks the tapped episode as state 2. A value of 1 (the tapped episode is
        // downloaded again) does the same; the other episodes keep their own records' marks.
        LiveDataBus.get().with("download_view_state",Int::class.java).observe(this){
            if (it==0||it==1){
                episode[selectPosition].state=2
                downAdapter.notifyItemChanged(selectPosition)
            }


        }
        // Marks as state 3 each episode whose id, as a string, equals the task's episodeId while
        // the task's state is 0. For example, id 12 matches episodeId "12". If several episodes
        // share an id, all of them are marked.
        LiveDataBus.get().with("download_task",FilmEntity::class.java).observe(this){
            val size = episode.size
            val indices = 0 until size
            for(i in indices){
                if(episode[i].id.toString()==it.episodeId&& it.state == 0){
                    episode[i].state=3
                    downAdapter.notifyItemChanged(i)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val parent = bottomSheetDialog.findViewById<CoordinatorLayout>(R.id.coordinator)
            containerLayout = bottomSheetDialog.findViewById(R.id.container)
        }
        return dialog
    }

    /**
     * Use this rather than the inherited show(). It stores the values initView needs and then
     * shows the sheet under a fixed tag.
     */
    fun show(manager: FragmentManager, episode: List<MovieResult.EpisodeBean>,selectClick: BottomFilmDownloadListener) {
        this.episode =episode
        this.selectClick =selectClick
        super.show(manager, "BottomFilmLanguageDownloadFragment")
    }

    /**
     * Implemented by the caller and called once per episode tap.
     */
    interface BottomFilmDownloadListener{
        fun download(videoBean: MovieResult.VideoBean,episodeBean: MovieResult.EpisodeBean,containerLayout: FrameLayout?,avatar: ImageView,imgDownload: ImageView)
    }
}
