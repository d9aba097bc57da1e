/*
 * Shows a right-side panel with a vertical list, 8 dp apart, filled by an adapter fixed at
 * construction. Unlike the episode and source panels, the list is built once, inside init, so each
 * show only opens the window. It relies on contentView being set by the base constructor, which
 * runs before this init block.
 */
package com.nornelix.daqiandy.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.base.ext.setItemDecoration
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.utils.VerticalItemDecoration
import com.nornelix.daqiandy.widgets.player.Utils

class PlayerRightSelectPopWindow(
    context: Context,
    private val adapter: BaseQuickAdapter<*, BaseViewHolder>
) :
    BasePopWindow(context, R.layout.pop_window_player_right_select) {

    init {
        width = context.resources.displayMetrics.widthPixels * 648 / 812
        height = LinearLayout.LayoutParams.MATCH_PARENT
        animationStyle = R.style.popWinFromRight

        // This can run from init because the adapter is a constructor property, assigned before
        // the init block.
        initView()
    }

    private fun initView() {
        val rvSelectView = contentView.findViewById<RecyclerView>(R.id.rvSelectView)
        rvSelectView.layoutManager = LinearLayoutManager(context)
        rvSelectView.setItemDecoration(
            VerticalItemDecoration(
                0,
                Utils.dp2px(8f).toInt()
            )
        )
        rvSelectView.adapter = adapter

        // A touch on the background dismisses the panel, and the event is not consumed.
        contentView.findViewById<View>(R.id.clPopWindowBg)
            .setOnTouchListener { _, _ ->
                dismiss()
                false
            }
    }

}
