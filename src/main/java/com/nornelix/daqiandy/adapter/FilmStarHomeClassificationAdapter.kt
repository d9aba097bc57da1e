/*
 * Binds category entries for a home screen grid. Each entry shows its title and a round cover
 * loaded from the network, or a default drawable when the cover is null.
 */
package com.nornelix.daqiandy.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.base.ext.loadRoundImageNet1
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.CategoryHomeContent

class FilmStarHomeClassificationAdapter(data: MutableList<CategoryHomeContent>?) : BaseQuickAdapter<CategoryHomeContent, BaseViewHolder>(
        R.layout.item_home_film_star_classification ,data) {

    override fun convert(holder: BaseViewHolder, item: CategoryHomeContent) {
        item.coverImage?.let {
            //sdvItemFilmStarAvatar
            val sdvItemFilmStarAvatar = holder.getView<ImageView>(R.id.sdvItemFilmStarAvatar)
            sdvItemFilmStarAvatar.loadRoundImageNet1(
                context, it, 5,
                R.drawable.ic_default_director
            )
        }
        // Clearing the Glide request cancels any load still pending from the item this recycled
        // holder showed before, so that load cannot replace the default image later.
        if (item.coverImage == null) {
            Glide.with(context).clear(holder.getView<ImageView>(R.id.sdvItemFilmStarAvatar))
            holder.setImageResource(R.id.sdvItemFilmStarAvatar, R.drawable.ic_default_director)
        }
        holder.setText(R.id.tvItemFilmStarName,item.title)
    }
}
