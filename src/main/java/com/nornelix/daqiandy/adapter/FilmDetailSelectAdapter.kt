/*
 * Shows episodes as a two-level tree through BaseNodeAdapter. getItemType tells RootNode rows from
 * ItemNode rows, and one provider per type binds its rows and handles their taps. Group rows
 * expand or collapse in place, with the arrow following isExpanded. Episode rows pass their
 * episode to the onEpisodeClick callback given at construction.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.bean.provider.ItemNode
import com.nornelix.daqiandy.bean.provider.RootNode

/**
 * Episodes of a long film list in the fullscreen popup, as a tree: a group per 100 episodes
 * ("1-100" …) that opens and closes on a tap, and under it the episodes; a tapped episode goes to
 * onEpisodeClick.
 */
class FilmDetailSelectAdapter(
    data: MutableList<BaseNode>,
    private val onEpisodeClick: (MovieResult.EpisodeBean) -> Unit
) : BaseNodeAdapter(data) {

    interface onClickNodeListener {
        fun onclickNode(data: ItemNode)
    }

    init {
        addNodeProvider(RootProvider())
        addNodeProvider(ItemProvider())
    }

    /**
     * ItemProvider binds anything other than a RootNode and expects it to be an ItemNode.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int =
        if (data[position] is RootNode) TYPE_ROOT else TYPE_ITEM

    private inner class RootProvider : BaseNodeProvider() {
        /**
         * Must match the value getItemType returns for groups, or the row finds no provider.
         */
        override val itemViewType = TYPE_ROOT
        override val layoutId = R.layout.layout_root_node_film

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            val node = item as RootNode
            helper.setText(R.id.tv_name, node.title)
            // A selected arrow marks an open group.
            helper.getView<View>(R.id.img_arrow).isSelected = node.isExpanded
        }

        override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
            // Inserts or removes the group's child episodes below this position, depending on its
            // current state.
            expandOrCollapse(position)
        }
    }

    private inner class ItemProvider : BaseNodeProvider() {
        override val itemViewType = TYPE_ITEM
        override val layoutId = R.layout.layout_select_film_item

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            val episode = (item as ItemNode).data
            // Shows the title if there is one, else the episode number; with neither, the text is
            // empty.
            helper.setText(R.id.tv_name, episode.title ?: episode.number?.toString())
            val isSelectedItem = episode.isSelected == true
            helper.getView<View>(R.id.tv_name).isSelected = isSelectedItem
            helper.setVisible(R.id.lavEpisodeSelected, isSelectedItem)
            // State 2: downloading, 3: downloaded.
            helper.setVisible(R.id.img_download_pre, episode.state == 2)
            helper.setVisible(R.id.img_download_dinish, episode.state == 3)
        }

        override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
            // Hands over only the episode; selecting it and redrawing are left to the callback.
            onEpisodeClick((data as ItemNode).data)
        }
    }

    companion object {
        private const val TYPE_ROOT = 0
        private const val TYPE_ITEM = 1
    }
}
