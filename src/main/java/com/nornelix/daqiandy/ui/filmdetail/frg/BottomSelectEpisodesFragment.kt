/*
 * Shows a bottom sheet listing a show's episodes and reports the tapped one through a listener.
 * Callers must use show(), which sets the episodes, layout mode, title and update text before the
 * dialog starts; initView then builds the list from those fields. Lists of 100 or more episodes
 * are split into pages of 100, with a horizontal strip of page ranges. Tapping a range swaps that
 * page into the active adapter and records selectMoreIndex, which the item clicks use to turn a
 * position within the page into an overall one. onCreateDialog pins a cancel bar to the bottom of
 * the sheet.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nornelix.base.ext.click
import com.nornelix.base.utils.DensityUtils
import com.nornelix.base.view.BaseBootSheetDialogFragment
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.BottomEpisodesAdapter
import com.nornelix.daqiandy.adapter.BottomEpisodesNumAdapter
import com.nornelix.daqiandy.adapter.BottomVarietyShowAdapter
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.databinding.FragmentBottomSelectEpisodesBinding
import com.nornelix.daqiandy.ext.itemClick
import com.nornelix.daqiandy.utils.ListUtil
import com.nornelix.daqiandy.widgets.recycleviewdivide.GridSpacingItemDecoration

class BottomSelectEpisodesFragment : BaseBootSheetDialogFragment<FragmentBottomSelectEpisodesBinding>() {

    lateinit var episode: MutableList<MovieResult.EpisodeBean>
    /**
     * Pages from ListUtil.averageAssignFixLength, assigned only when there are at least 100
     * episodes.
     */
    private lateinit var averageAssignList: List<List<MovieResult.EpisodeBean>>
    lateinit var selectClick: BottomEpisodesDownloadListener
    lateinit var bottomEpisodesAdapter: BottomEpisodesAdapter
    lateinit var bottomVarietyShowAdapter: BottomVarietyShowAdapter
    /**
     * True gives a single-column BottomVarietyShowAdapter that also gets the title; false gives a
     * 6-column grid of BottomEpisodesAdapter.
     */
    var varietyShowType = true
    /**
     * One range label per page, such as "1-100", shown in the page strip.
     */
    private val numList = mutableListOf<String>()
    lateinit var videoBean: MovieResult.VideoBean
    /**
     * Index of the page last picked in the strip; it stays -1 when the strip is never used, and
     * then positions are reported unchanged.
     */
    var selectMoreIndex: Int = -1


    companion object {
        @JvmStatic
        fun newInstance(): BottomSelectEpisodesFragment = BottomSelectEpisodesFragment()
    }


    interface BottomEpisodesDownloadListener {
        fun select(videoBean: MovieResult.VideoBean, episodeBean: MovieResult.EpisodeBean, position: Int)
    }

    /**
     * Only called when paging, after averageAssignList and numList are filled, because labels and
     * clicks index into both.
     */
    private fun initNumView() {
        val numAdapter = BottomEpisodesNumAdapter(numList)
        binding.rlvNum.adapter = numAdapter
        binding.rlvNum.layoutManager =
            LinearLayoutManager(activity).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
        numAdapter.itemClick { _, _, index ->
            episode = averageAssignList[index] as MutableList<MovieResult.EpisodeBean>
            numAdapter.setSelectPostion(index)
            // Only the adapter for the current mode is created in initView, so the isInitialized
            // check avoids reading an unset lateinit.
            if (varietyShowType) {
                if (::bottomVarietyShowAdapter.isInitialized) {
                    bottomVarietyShowAdapter.apply {
                        setPosition(index)
                        setNewInstance(episode)
                        notifyDataSetChanged()
                    }
                }
            } else {
                if (::bottomEpisodesAdapter.isInitialized) {
                    bottomEpisodesAdapter.apply {
                        setPosition(index)
                        setNewInstance(episode)
                        notifyDataSetChanged()
                    }
                }
            }
            selectMoreIndex = index
        }
    }

    override fun initView() {
        // Without a prior show() call, episode is unset and the sheet stays empty.
        if (!::episode.isInitialized) {
            return
        }
        // Every selection reports the first video of the first episode, so this needs a non-empty
        // episode list whose first entry has videos.
        videoBean = (episode[0].videos as MutableList<MovieResult.VideoBean>)[0]
        binding.tvUpdateTime.text = updateDes
        // Example: 250 episodes give pages of 100, 100 and 50, labelled "1-100", "101-200" and
        // "201-250"; 99 episodes hide the strip.
        if (episode.size >= 100) {
            averageAssignList = ListUtil.averageAssignFixLength(episode, 100)
            val startNum = 100
            for (index in 0..averageAssignList.size-1) {
                numList.add("${index * startNum + 1}-${index * startNum + averageAssignList[index].size}")
            }
            // Narrowing episode to the first page means that episode[i] in the click handlers
            // always indexes the visible page.
            episode = averageAssignList[0] as MutableList<MovieResult.EpisodeBean>
            initNumView()
        } else {
            binding.rlvNum.visibility = View.GONE
        }
        if (varietyShowType) {
            bottomVarietyShowAdapter = BottomVarietyShowAdapter(title, episode)
            binding.rlvEpisodes.adapter = bottomVarietyShowAdapter
            binding.rlvEpisodes.layoutManager = LinearLayoutManager(activity)
            bottomVarietyShowAdapter.itemClick { _, _, i ->
                // position across all pages of 100 episodes
                var index = i
                // Example: item 5 on page index 2 is reported as 2 * 100 + 5 = 205.
                if (selectMoreIndex < 0) {
                    index = i
                } else {
                    index = selectMoreIndex * 100 + i
                }
                // episode holds the page on screen, because a page tap replaces it, so i indexes
                // it directly.
                selectClick.select(videoBean,episode[i],index)
                dismiss()

            }
        } else {
            bottomEpisodesAdapter = BottomEpisodesAdapter(episode)
            binding.rlvEpisodes.adapter = bottomEpisodesAdapter
            binding.rlvEpisodes.layoutManager = GridLayoutManager(activity, 6)
            // Spacing for the 6-column grid is given in dp and converted to pixels.
            binding.rlvEpisodes.addItemDecoration(
                GridSpacingItemDecoration(
                    6, DensityUtils.dpToPx(context, 8f),
                    DensityUtils.dpToPx(context, 20f), false
                )
            )
            bottomEpisodesAdapter.itemClick { _, _, i ->
                // position across all pages of 100 episodes
                var index = i
                if (selectMoreIndex < 0) {
                    index = i
                } else {
                    index = selectMoreIndex * 100 + i
                }
                selectClick.select(videoBean,episode[i],index)
                dismiss()
            }
        }
    }

    lateinit var bottomView: ImageView
    lateinit var containerLayout: FrameLayout

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet's views can only be looked up once the dialog is showing, so this setup runs
        // in the show listener.
        dialog.setOnShowListener {
            // 获取自定义的BottomSheetDialogFragment布局
            val bottomSheet = it as BottomSheetDialog
            val coordinator =
                bottomSheet.findViewById<CoordinatorLayout>(R.id.coordinator)
            containerLayout =
                bottomSheet.findViewById<FrameLayout>(R.id.container)!!
            // The layout is inflated with no parent, so its layout params are set by hand below.
            val bottomLayout =
                dialog.getLayoutInflater().inflate(R.layout.layout_download_btn, null)
            bottomView =
                bottomLayout.findViewById<ImageView>(R.id.img_download)
            val tvTitle =
                bottomLayout.findViewById<TextView>(R.id.tv_txt)
            bottomView.visibility = View.GONE
            tvTitle.text = getString(R.string.film_lib_cancel)

            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = Gravity.BOTTOM
            bottomLayout.layoutParams = layoutParams
            containerLayout.addView(bottomLayout)
            // After layout, the bar is measured unconstrained to get its natural height. That
            // height becomes the coordinator's bottom margin, so the list ends above the bar
            // instead of under it.
            bottomLayout.post {
                val layoutParams =
                    coordinator!!.getLayoutParams() as ViewGroup.MarginLayoutParams
                bottomLayout.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                    ), View.MeasureSpec.makeMeasureSpec(
                        0, View.MeasureSpec.UNSPECIFIED
                    )
                )
                layoutParams.bottomMargin = bottomLayout.measuredHeight
                containerLayout.requestLayout()
            }
            // Tapping anywhere on the bar closes the sheet.
            bottomLayout.click {
                dismiss()
            }
        }
        return dialog
    }

    var updateDes: String? = null

    /**
     * This is the entry point: it fills the lateinit fields that initView reads, then shows the
     * dialog under a fixed tag.
     */
    fun show(
        manager: FragmentManager,
        episode: MutableList<MovieResult.EpisodeBean>,
        varietyShowType: Boolean,
        title: String?,
        updateDes: String?,
        selectClick: BottomEpisodesDownloadListener,
    ) {
        this.episode = episode
        this.selectClick = selectClick
        this.varietyShowType = varietyShowType
        // A null title becomes the text "null" through toString().
        this.title = title.toString()
        this.updateDes = updateDes
        super.show(manager, "BottomFilmDownloadFragment")
    }

    lateinit var title: String

}
