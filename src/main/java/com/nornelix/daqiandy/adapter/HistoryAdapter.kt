/*
 * Lists watch history in three row types: 0 for films with a vertical cover, 2 for episodes with a
 * horizontal cover, and 1 for episodes with watched and updated episode counts. Each bind clears
 * the image, loads the cover if one is present, and fills the texts. It then applies the
 * edit-state margins that every type shares. setEditState flips editState and rebinds all rows, so
 * every visible row picks up the new margins.
 */
package com.nornelix.daqiandy.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.base.ext.loadRoundImageNet1
import com.nornelix.base.ext.timeConversion
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.MultipleHistoryItem

//观影历史  多类型  0类型：电影  1类型：剧集
class HistoryAdapter(data: MutableList<MultipleHistoryItem>) :
    BaseMultiItemQuickAdapter<MultipleHistoryItem, BaseViewHolder>(data) {

    /**
     * False gives the normal layout. True shifts each row's content and delete area left by 66dp.
     */
    private var editState = false

    /**
     * Java callers see this method as setEditState1.
     */
    @JvmName("setEditState1")
    fun setEditState(state: Boolean) {
        this.editState = state
        // A full refresh is used because the margin change applies to every row, not to a single
        // item.
        notifyDataSetChanged()
    }

    init {
        addItemType(0, R.layout.rlv_watch_history_film_item)
        addItemType(2, R.layout.rlv_watch_history_episode_item)
        addItemType(1, R.layout.rlv_watch_history_episode_des_item)
    }

    override fun convert(holder: BaseViewHolder, item: MultipleHistoryItem) {
        // Density-scaled left margin used in edit mode. At density 2.0 it is -132 px.
        val editShift = (-66 * context.resources.displayMetrics.density).toInt()
        when (item.itemType) {
            0 -> {
                item.historyItem?.let {
                    // The image is cleared before loading, so a recycled row without a cover does
                    // not keep the previous row's image.
                    Glide.with(context).clear(holder.getView<ImageView>(R.id.img))
                    it.coverVerticalImage?.let {
                        holder.getView<ImageView>(R.id.img)
                            .loadRoundImageNet1(context, it, scaleWithImage = 80)
                    }

                    holder.setText(R.id.tv_name, it.title)
                    // A null or empty countries or tags list renders as "null".
                    holder.setText(
                        R.id.tv_num,
                        "${it.countries?.firstOrNull()} / ${it.publishTime} / ${it.tags?.firstOrNull()}"
                    )
                    // A null seconds value leaves the text after 观看至 empty.
                    holder.setText(
                        R.id.tv_time,
                        "观看至${it.seconds?.let { it1 -> it1.timeConversion() } ?: ""}"
                    )
                }
            }

            2 -> {
                item.historyItem?.let {
                    // Same clearing as type 0, but this type loads the horizontal cover.
                    Glide.with(context).clear(holder.getView<ImageView>(R.id.img))
                    it.coverHorizontalImage?.let {
                        holder.getView<ImageView>(R.id.img).loadRoundImageNet1(
                            context,
                            it,
                            scaleWithImage = 115
                        )
                    }

                    holder.setText(R.id.tv_name, it.title)
                    holder.setText(
                        R.id.tv_des,
                        "观看至 ${it.seconds?.let { it1 -> it1.timeConversion() } ?: ""}"
                    )
                }
            }

            1 -> {
                item.historyItem?.apply {
                    Glide.with(context).clear(holder.getView<ImageView>(R.id.img))
                    coverVerticalImage?.let {
                        holder.getView<ImageView>(R.id.img).loadRoundImageNet1(
                            context,
                            it,
                            scaleWithImage = 80
                        )
                    }

                    holder.setText(
                        R.id.tv_name,
                        "$title 第${this.watchNumber}集"
                    )
                    // Equal counts mean the series is complete. For example, 24 and 24 show 已完结 /
                    // 共24集, while 24 total with 12 updated shows 更新至第12集 / 共24集.
                    if (totalNumber == updateNumber) {
                        holder.setText(R.id.tv_num, "已完结 / 共${totalNumber}集")
                    } else {
                        holder.setText(
                            R.id.tv_num,
                            "更新至第${updateNumber}集 / 共${totalNumber}集"
                        )
                    }
                    holder.setText(
                        R.id.tv_time,
                        "观看至 ${seconds?.let { it.timeConversion() } ?: ""}"
                    )
                }
            }
        }

        val ct = holder.getView<ConstraintLayout>(R.id.ct)
        val ll_delete = holder.getView<LinearLayout>(R.id.ll_delete)

        (ct.layoutParams as LinearLayout.LayoutParams).apply {
            val ctParams = this
            (ll_delete.layoutParams as LinearLayout.LayoutParams).apply {
                val llParams = this
                // Both views get the same negative margin so they move together.
                if (editState) {
                    ctParams.leftMargin = editShift
                    llParams.leftMargin = editShift
                } else {
                    ctParams.leftMargin = 0
                    llParams.leftMargin = 0
                }

                // Reassigning the params requests a new layout, which is what makes the margin
                // change take effect.
                ct.layoutParams = ctParams
                ll_delete.layoutParams = llParams
            }
        }
    }
}
