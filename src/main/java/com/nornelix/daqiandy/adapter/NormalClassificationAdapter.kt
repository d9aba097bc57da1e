package com.nornelix.daqiandy.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.CategoryHomeContent

/**
 * Film cover cell with score and episode state. The layout defaults to the fixed-width home cell;
 * grids pass item_normal_classification_fit.
 */
class NormalClassificationAdapter(
    data: MutableList<CategoryHomeContent>?,
    layoutResId: Int = R.layout.item_normal_classification,
) : BaseQuickAdapter<CategoryHomeContent, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: CategoryHomeContent) {
        Glide.with(context).load(item.coverImage).placeholder(R.drawable.app_img_empty)
            .into(holder.getView<ImageView>(R.id.sdvItemCover))
        holder.setText(R.id.dstvItemScore, item.score?.toString() ?: "")
        val update = updateText(item.totalNumber, item.updateNumber)
        holder.setText(R.id.tvItemUpdate, update)
        // The shadow only backs the text at the bottom, so it goes with the update text.
        val hasUpdate = update.isNotEmpty()
        holder.setGone(R.id.tvItemUpdate, !hasUpdate)
        holder.setGone(R.id.vClassificationShadow, !hasUpdate)
    }

    companion object {
        // Single films (one or no episode) show nothing; equal counts mean the series is finished.
        fun updateText(total: Int?, update: Int?): String = when {
            (total ?: 0) <= 1 -> ""
            total == update -> "${total}集全"
            update == null -> ""
            else -> "更新至${update}集"
        }
    }
}
