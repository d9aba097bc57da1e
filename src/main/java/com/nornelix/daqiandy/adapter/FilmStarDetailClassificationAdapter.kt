/*
 * Binds one actor entry per row of a cast list: a round network avatar or a default director
 * drawable, the actor's name, and a director badge shown only when the entry is flagged as a
 * director.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.base.ext.loadRoundImageNet1
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MovieResult

class FilmStarDetailClassificationAdapter(data: MutableList<MovieResult.ActorBean>?) : BaseQuickAdapter<MovieResult.ActorBean, BaseViewHolder>(
    R.layout.item_detail_film_star_classification , data) {

    override fun convert(holder: BaseViewHolder, item: MovieResult.ActorBean) {
        val sdvItemFilmStarAvatar = holder.getView<ImageView>(R.id.sdvItemFilmStarAvatar)
        // A null, empty or whitespace-only avatar falls back to the bundled drawable without
        // starting a network load.
        if (item.avatar.isNullOrBlank()) {
            sdvItemFilmStarAvatar.setImageResource(R.drawable.ic_default_director)
        } else {
            sdvItemFilmStarAvatar.loadRoundImageNet1(
                context, item.avatar, 5,
                R.drawable.ic_default_director, 80
            )
        }
        holder.setText(R.id.tvItemFilmStarName,item.name)
        //tv_director
        if (item.isDirector) {
            val tvDirector = holder.getView<TextView>(R.id.tv_director)
            tvDirector.visibility = View.VISIBLE
        }else{
            val tvDirector = holder.getView<TextView>(R.id.tv_director)
            tvDirector.visibility = View.INVISIBLE
        }
    }
}
