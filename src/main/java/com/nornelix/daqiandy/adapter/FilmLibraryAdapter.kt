/*
 * Binds the film library grid and keeps an edit mode. setEditState1 turns the check mark on or off
 * on every row, and select toggles one film's selectState and redraws only that row.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.FilmLibrary

/**
 * The user's film library; in edit mode each film shows a check mark that a tap toggles.
 */
class FilmLibraryAdapter(data: MutableList<FilmLibrary>) :
    BaseQuickAdapter<FilmLibrary, BaseViewHolder>(R.layout.rlv_flim_lib_item, data) {
    //是否多选
    var editState = false

    /**
     * The selection is stored on the film object, so it survives redraws and scrolling.
     */
    fun select(position: Int) {
        val film = data[position]
        film.selectState = !film.selectState
        notifyItemChanged(position)
    }

    fun setEditState1(editStateComplex: Boolean) {
        editState = editStateComplex
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: FilmLibrary) {
        Glide.with(context).load(item.coverVerticalImage).placeholder(R.drawable.app_img_empty)
            .into(holder.getView<ImageView>(R.id.img))
        val imgSelect = holder.getView<ImageView>(R.id.img_select)
        // INVISIBLE rather than GONE keeps the mark's space, so the row layout does not shift when
        // editing starts.
        imgSelect.visibility = if (editState) View.VISIBLE else View.INVISIBLE
        imgSelect.isSelected = item.selectState
        holder.setText(R.id.tv_score, item.score)
        // Series show how far they are updated; single films show no count.
        val total = item.totalNumber ?: 0
        val update = item.updateNumber ?: total
        holder.setGone(R.id.tv_num, total <= 1)
        // With total 24 and update 10 the text reads 更新至10集. With update missing or equal to 24,
        // it uses the total-episode string. A total of 0 or 1 hides the text.
        holder.setText(
            R.id.tv_num,
            if (update < total) "更新至${update}集"
            else String.format(context.getString(R.string.detail_total_episode), total)
        )
    }
}
