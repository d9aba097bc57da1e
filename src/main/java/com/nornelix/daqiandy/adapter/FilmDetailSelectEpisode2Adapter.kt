package com.nornelix.daqiandy.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MovieResult
import com.nornelix.daqiandy.bean.provider.EpisodeExpBean

/**
 * Episodes of a long series in the fullscreen popup: a group per 100 episodes ("1-100" …), each
 * opening on a tap into a grid of episode numbers; a tapped episode goes to onSelect. The group
 * holding the selected episode starts open.
 */
class FilmDetailSelectEpisode2Adapter(
    data: MutableList<EpisodeExpBean>,
    private val onSelect: (MovieResult.EpisodeBean) -> Unit
) : BaseQuickAdapter<EpisodeExpBean, BaseViewHolder>(R.layout.layout_node_episode, data) {

    interface onSelectDataListener {
        fun select(data: MovieResult.EpisodeBean)
    }

    /** Groups opened or closed by a tap; the others follow the selected episode. */
    private val expandedGroups = HashMap<EpisodeExpBean, Boolean>()

    override fun convert(holder: BaseViewHolder, item: EpisodeExpBean) {
        holder.setText(R.id.tv_name, item.title)
        val expanded = expandedGroups[item] ?: item.data.any { it.isSelected == true }
        holder.getView<View>(R.id.img_arrow).isSelected = expanded
        val rlvEpisodes = holder.getView<RecyclerView>(R.id.rlv_episodes)
        rlvEpisodes.visibility = if (expanded) View.VISIBLE else View.GONE
        if (expanded) {
            val episodeAdapter = EpisodeAdapter(item.data.toMutableList())
            episodeAdapter.setOnItemClickListener { _, _, position -> onSelect(item.data[position]) }
            rlvEpisodes.layoutManager = GridLayoutManager(context, 5)
            rlvEpisodes.adapter = episodeAdapter
        }
        holder.getView<View>(R.id.ct_title).setOnClickListener {
            expandedGroups[item] = !expanded
            notifyItemChanged(holder.layoutPosition)
        }
    }
}
