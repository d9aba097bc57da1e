/*
 * Shows a side panel of video sources on the top-right of the player, filled by the adapter passed
 * to show(). show() stores the adapter and then calls initView(), which binds it to a vertical
 * list and makes a background touch close the panel, before the window is shown. The panel is
 * sized in init, where its width is 648/812 of the screen width.
 */
package com.nornelix.daqiandy.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.widgets.player.DetailPlayer

/**
 * 视频源选择
 */
class PlayerFilmSelectPopWindow(context: Context) :
    BasePopWindow(context, R.layout.pop_window_player_film_select) {

    /**
     * This is lateinit and is only set in show(), so initView() must not run before it.
     */
    private lateinit var adapter: BaseQuickAdapter<*, BaseViewHolder>

    init {
        width = context.resources.displayMetrics.widthPixels * 648 / 812
        height = LinearLayout.LayoutParams.MATCH_PARENT
        animationStyle = R.style.popWinFromRight
    }

    private fun initView() {

        val rvSelectView = contentView.findViewById<RecyclerView>(R.id.rvSelectView)
        rvSelectView.layoutManager = LinearLayoutManager(context)
        rvSelectView.adapter = adapter

        // Returning false leaves the touch unconsumed after dismiss() is called.
        contentView.findViewById<View>(R.id.clPopWindowBg)
            .setOnTouchListener { _, _ ->
                dismiss()
                false
            }
    }


    /**
     * The panel is anchored to the player at END|TOP with no offset.
     */
    fun show(adapter: BaseQuickAdapter<*, BaseViewHolder>, dpPlayer: DetailPlayer) {
        this.adapter = adapter

        initView()
        showAtLocation(dpPlayer, Gravity.END or Gravity.TOP, 0, 0)
    }
}
