/*
 * Shows a bottom sheet for picking episodes of a film to download. It has a row of resolutions
 * and, for lists of 100 or more episodes, a row of episode ranges. show() must run before the
 * sheet is built, because initView() reads the episode list, layout kind, title and listener that
 * show() stores. When the sheet appears, onCreateDialog() adds a button bar to the sheet's
 * container. That container and the bar's image are handed to the listener on each episode click.
 * Two LiveDataBus channels then update episode states and refresh the matching rows while the
 * fragment is active.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nornelix.base.ext.click
import com.nornelix.base.utils.DensityUtils
import com.nornelix.base.utils.LiveDataBus
import com.nornelix.base.utils.LogUtils
import com.nornelix.base.view.BaseBootSheetDialogFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.BottomEpisodesAdapter
import com.nornelix.daqiandy.adapter.BottomEpisodesNumAdapter
import com.nornelix.daqiandy.adapter.BottomEpisodesTitleAdapter
import com.nornelix.daqiandy.adapter.BottomVarietyShowAdapter
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.databinding.FragmentBottomEpisodesDownloadBinding
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.ui.downloadcache.DownloadCacheActivity
import com.nornelix.daqiandy.utils.ListUtil
import com.nornelix.daqiandy.widgets.recycleviewdivide.GridSpacingItemDecoration

/**
 * The episode field is replaced by one page whenever a range is picked, so every position from the
 * click handlers counts within the current page, not the whole list.
 */
class BottomEpisodesDownloadFragment : BaseBootSheetDialogFragment<FragmentBottomEpisodesDownloadBinding>() {
    /**
     * True gives a single-column list that also gets the title; false gives a six-column grid.
     */
    var varietyShowType = true
    /**
     * Index within the current page of the last clicked episode, read by the download_view_state
     * observer.
     */
    private var selectPosition = -1
    /**
     * Chunks of length 100 from ListUtil.averageAssignFixLength, set only when there are 100 or
     * more episodes; initNumView() indexes it by the clicked range.
     */
    private lateinit var averageAssignList: List<List<MovieResult.EpisodeBean>>
    /**
     * Range labels shown in the number row, one per chunk and in the same order.
     */
    private val numList: MutableList<String> = mutableListOf()
    lateinit var selectClick: BottomEpisodesDownloadListener
    /**
     * Holds the full list from show() at first, then the page currently displayed.
     */
    lateinit var episode: MutableList<MovieResult.EpisodeBean>
    lateinit var bottomEpisodesAdapter: BottomEpisodesAdapter
    lateinit var bottomVarietyShowAdapter: BottomVarietyShowAdapter
    lateinit var videoBean: MovieResult.VideoBean
    lateinit var title: String
    lateinit var bottomView: ImageView
    lateinit var containerLayout: FrameLayout
    /**
     * Builds the horizontal range row; it is called only after averageAssignList and numList are
     * filled.
     */
    private fun initNumView() {
        val bottomEpisodesNumAdapter = BottomEpisodesNumAdapter(numList)
        binding.rlvNum.setAdapter(bottomEpisodesNumAdapter)
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rlvNum.setLayoutManager(linearLayoutManager)
        // Switching ranges swaps the episode list in whichever adapter initView() created, so
        // later clicks and bus events act on the new page.
        bottomEpisodesNumAdapter.itemClick { adapter, view, position ->
            episode = averageAssignList[position] as MutableList<MovieResult.EpisodeBean>
            bottomEpisodesNumAdapter.setSelectPostion(position)
            if (varietyShowType) {
                bottomVarietyShowAdapter.position = position
                bottomVarietyShowAdapter.setNewInstance(episode)
                bottomVarietyShowAdapter.notifyDataSetChanged()
            } else {
                bottomEpisodesAdapter.position = position
                bottomEpisodesAdapter.setNewInstance(episode)
                bottomEpisodesAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun initView() {
        // Recreated by the system (rotation, process restore) without show()'s values: close it.
        if (!::episode.isInitialized) {
            dismiss()
            return
        }
        // The episode with the most videos supplies the resolution choices, and its first video is
        // the default until a resolution is clicked.
        val maxBean = episode.maxByOrNull {
            it.videos!!.size
        }
        val maxVideoList = maxBean?.videos as MutableList<MovieResult.VideoBean>
        videoBean = maxVideoList[0]
        // Example: if the chunks hold 100, 100 and 50 episodes, the labels become 1-100, 101-200
        // and 201-250. The last label is 200+1 to 200+50.
        if (episode.size >= 100) {
            averageAssignList = ListUtil.averageAssignFixLength(episode, 100)
            for (index in averageAssignList.indices) {
                val currentSize = index * 100
                numList.add((currentSize + 1).toString() + "-" + (currentSize + averageAssignList[index].size).toString())
            }
            // Starts on the first range.
            episode = averageAssignList[0] as MutableList<MovieResult.EpisodeBean>
            initNumView()
        } else {
            binding.rlvNum.visibility = View.GONE
        }

        val bottomEpisodesTitleAdapter = BottomEpisodesTitleAdapter(maxVideoList)
        binding.rlvResolution.adapter = bottomEpisodesTitleAdapter
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rlvResolution.layoutManager = linearLayoutManager
        // A resolution click changes only the videoBean passed to later download calls.
        bottomEpisodesTitleAdapter.itemClick { adapter, view, position ->
            videoBean = maxVideoList[position]
            bottomEpisodesTitleAdapter.setSelectPostion(position)
        }

        if (varietyShowType) {//综艺展示
            bottomVarietyShowAdapter = BottomVarietyShowAdapter(title, episode)
            binding.rlvEpisodes.adapter = bottomVarietyShowAdapter
            val linearLayoutManager = LinearLayoutManager(activity)
            binding.rlvEpisodes.layoutManager = linearLayoutManager
            bottomVarietyShowAdapter.itemClick { adapter, view, position ->
                selectPosition = position
                // Passes the clicked row's img_download_dinish view, the sheet container and the
                // bar image, so the listener can work with those views.
                selectClick.download(videoBean, episode[position], containerLayout, view.findViewById(R.id.img_download_dinish), bottomView)
            }
        } else {
            bottomEpisodesAdapter = BottomEpisodesAdapter(episode)
            binding.rlvEpisodes.adapter = bottomEpisodesAdapter
            // Six columns, with 8dp and 20dp converted to pixels for the spacing decoration.
            val gridLayoutManager = GridLayoutManager(activity, 6)
            binding.rlvEpisodes.layoutManager = gridLayoutManager
            val gridSpacingItemDecoration = GridSpacingItemDecoration(6, DensityUtils.dp2px(context, 8f), DensityUtils.dp2px(context, 20f), false)
            binding.rlvEpisodes.addItemDecoration(gridSpacingItemDecoration)
            bottomEpisodesAdapter.itemClick { adapter, view, position ->
                selectPosition = position
                selectClick.download(videoBean, episode[position], containerLayout, view.findViewById(R.id.img_download_dinish), bottomView)
            }
        }

        // selectPosition stays -1 until an episode is clicked, so an event before any click would
        // index out of range. State 2 marks the clicked row. Value 1 (the clicked episode is
        // downloaded again) leaves the other rows' marks, since each episode has its own record.
        LiveDataBus.get().with("download_view_state", Int::class.java).observe(this) {
            // Any other value is ignored.
            when (it) {
                0, 1 -> {
                    episode[selectPosition].state = 2
                    if (varietyShowType)
                        bottomVarietyShowAdapter.notifyItemChanged(selectPosition)
                    else bottomEpisodesAdapter.notifyItemChanged(selectPosition)
                }
            }
        }

        //刷新列表
        LiveDataBus.get().with("download_task", FilmEntity::class.java).observe(this) {
            // Only the current page is searched. An entity whose state is 0 and whose episodeId
            // equals the episode id as text sets that row to state 3.
            for (i in 0 until episode.size) {
                if (episode[i].id.toString() == it.episodeId && it.state == 0) {
                    episode[i].state = 3
                    if (varietyShowType)
                        bottomVarietyShowAdapter.notifyItemChanged(i)
                    else bottomEpisodesAdapter.notifyItemChanged(i)
                }
            }
        }
    }

    /**
     * The button bar is added in the show listener because the sheet's container and coordinator
     * views exist only once the dialog is shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { dialogInterface ->
            val sheetDialog = dialogInterface as BottomSheetDialog
            val coordinatorLayout = sheetDialog.findViewById<CoordinatorLayout>(com.google.android.material.R.id.coordinator)
            containerLayout = sheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.container)!!
            // It is inflated without a parent, so its layout params are set by hand before it is
            // added.
            val buttons = dialog.layoutInflater.inflate(R.layout.layout_download_btn, null)
            bottomView = buttons.findViewById(R.id.img_download)
            val bottomParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            //底部不被覆盖
            bottomParams.gravity = Gravity.BOTTOM
            buttons.layoutParams = bottomParams
            containerLayout.addView(buttons)
            // Deferred until after a layout pass. The bar is measured unconstrained, and its
            // natural height becomes the coordinator's bottom margin so the sheet content ends
            // above it.
            buttons.post {
                val btnLoginParams = coordinatorLayout!!.layoutParams as ViewGroup.MarginLayoutParams
                buttons.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                btnLoginParams.bottomMargin = buttons.measuredHeight
                containerLayout.requestLayout()
            }
            // Opens the download cache screen if the fragment is still attached, then closes the
            // sheet.
            buttons.click {
                LogUtils.e("buttons.click")
                activity?.let { DownloadCacheActivity.open(it) }
                dismiss()
            }

        }
        return dialog

    }


    /**
     * The values are stored before super.show() because initView() runs later, when the view is
     * created, and depends on them.
     */
    fun show(
        manager: FragmentManager,
        episode: MutableList<MovieResult.EpisodeBean>,
        varietyShowType: Boolean,
        title: String?,
        selectClick: BottomEpisodesDownloadListener
    ) {
        this.episode = episode
        this.selectClick = selectClick
        this.varietyShowType = varietyShowType
        this.title = title.toString()
        super.show(manager, "BottomFilmDownloadFragment")
    }

    companion object {
        @JvmStatic
        fun newInstance(): BottomEpisodesDownloadFragment {
            return BottomEpisodesDownloadFragment()
        }

    }

    /**
     * Implemented by the caller; it is called once per episode click with the resolution selected
     * at that moment.
     */
    interface BottomEpisodesDownloadListener {
        fun download(videoBean: MovieResult.VideoBean, episodeBean: MovieResult.EpisodeBean, containerLayout: FrameLayout, avatar: ImageView, bottomView: ImageView)
    }
}
