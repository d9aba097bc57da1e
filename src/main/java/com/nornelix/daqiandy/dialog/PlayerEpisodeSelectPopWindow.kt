/*
 * Shows a side panel of episodes, pinned to the top-right of the player and filled by whatever
 * adapter the caller passes in. show() stores the title and adapter, then initView() picks a list
 * or grid layout from the adapter's type, binds the adapter and wires the tap-outside background
 * before the window opens. The adapter must be assigned before initView() runs, and show() keeps
 * that order on every call.
 */
package com.nornelix.daqiandy.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.base.ext.setItemDecoration
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.adapter.FilmDetailSelectEpisode2Adapter
import com.nornelix.daqiandy.utils.CollectionItemDecoration
import com.nornelix.daqiandy.widgets.player.DetailPlayer
import com.nornelix.daqiandy.widgets.player.Utils

/**
 *  剧集选择
 */
class PlayerEpisodeSelectPopWindow(context: Context) :
    BasePopWindow(context, R.layout.pop_window_player_episode_select) {

    private lateinit var adapter: BaseQuickAdapter<*, BaseViewHolder>
    private var title: String? = null

    init {
        // Multiplying before the integer division keeps precision; a 1080 px wide screen gives
        // 1080 * 648 / 812 = 861 px.
        width = context.resources.displayMetrics.widthPixels * 648 / 812
        height = LinearLayout.LayoutParams.MATCH_PARENT
        animationStyle = R.style.popWinFromRight
    }

    private fun initView() {

        val rvEpisodeView = contentView.findViewById<RecyclerView>(R.id.rvEpisodeView)
        // A FilmDetailSelectEpisode2Adapter gets a single-column list; any other adapter gets a
        // five-column grid with 8 dp spacing.
        if (adapter is FilmDetailSelectEpisode2Adapter) {
            rvEpisodeView.layoutManager = LinearLayoutManager(context)
            val layoutParams = rvEpisodeView.layoutParams as ConstraintLayout.LayoutParams
            // 330 dp is turned into pixels by the screen density, so at density 3 the list is 990
            // px wide.
            layoutParams.width = (330f * context.resources.displayMetrics.density).toInt()
            layoutParams.rightMargin = 0
        } else {
            rvEpisodeView.layoutManager = GridLayoutManager(context, 5)
            rvEpisodeView.setItemDecoration(
                CollectionItemDecoration(
                    Utils.dp2px(8f).toInt()
                )
            )
        }
        rvEpisodeView.adapter = adapter

        // Any touch event on the background dismisses the panel, and returning false leaves the
        // event unconsumed.
        contentView.findViewById<View>(R.id.clPopWindowBg)
            .setOnTouchListener { _, _ ->
                dismiss()
                false
            }
    }

    /**
     * The adapter must be stored before initView(), because reading the lateinit field unset would
     * throw; initView() runs again on each call, so layout manager and adapter are replaced every
     * time.
     */
    fun show(title: String?, adapter: BaseQuickAdapter<*, BaseViewHolder>, dpPlayer: DetailPlayer) {
        this.title = title
        this.adapter = adapter

        initView()
        showAtLocation(dpPlayer, Gravity.END or Gravity.TOP, 0, 0)
    }
}
