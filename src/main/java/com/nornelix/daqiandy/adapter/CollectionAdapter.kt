/*
 * Renders collection rows with a selection marker that shows only in edit mode and a stacked cover
 * area that holds up to three remote images. Callers switch edit mode with setEditState1 and flip
 * one row's selection with select. Both change shared state and then rebind every row through
 * notifyDataSetChanged. convert reads that state for each row and picks how many covers to load
 * from the size of coverImages.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.base.ext.getCompatDrawable
import com.nornelix.base.ext.loadRoundImageNet1
import com.nornelix.base.utils.LogUtils
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.Collection

class CollectionAdapter(data: MutableList<Collection>) :
    BaseQuickAdapter<Collection, BaseViewHolder>(R.layout.rlv_collection_item, data) {
    //是否多选
    var editState = false

    /**
     * Index of the row last toggled by select. It starts at -1 and is not reset when that row is
     * toggled back.
     */
    var selectPosition = -1

    /**
     * position must be a valid index into data, or the lookup throws. Calling this twice on the
     * same row restores its original selectState.
     */
    fun select(position: Int) {
        selectPosition = position
        val collection = data[selectPosition]
        collection.selectState = !collection.selectState

        notifyDataSetChanged()
    }

    fun setEditState1(editStateComplex: Boolean) {
        editState = editStateComplex
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: Collection) {
        val imgSelect = holder.getView<ImageView>(R.id.img_select)
        // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not shift
        // when edit mode changes.
        imgSelect.visibility = if (editState) View.VISIBLE else View.INVISIBLE
        LogUtils.e("item.id====" + item.id)
        imgSelect.isSelected = item.selectState
        holder.setText(R.id.tv_type_name, item.title)
        val img1 = holder.getView<ImageView>(R.id.img1)
        val img2 = holder.getView<ImageView>(R.id.img2)
        val img3 = holder.getView<ImageView>(R.id.img3)
        img1.alpha = 0.6f
        // A null list falls into the same branch as an empty one. Lists of three or more take the
        // else branch and use only the first three URLs. The first URL always goes on img3 at the
        // largest scale, 160.
        when (item.coverImages?.size) {
            1 -> {
                img3.loadRoundImageNet1(
                    context,
                    item.coverImages!![0],
                    scaleWithImage = 160
                )
                img2.setImageDrawable(context.getCompatDrawable(R.drawable.shape_collection_item2_bg))
                img1.setImageDrawable(context.getCompatDrawable(R.drawable.shape_collection_item1_bg))
            }
            2 -> {
                img2.loadRoundImageNet1(
                    context,
                    item.coverImages!![1],
                    scaleWithImage = 144
                )
                img3.loadRoundImageNet1(
                    context,
                    item.coverImages!![0],
                    scaleWithImage = 160
                )
                img1.setImageDrawable(context.getCompatDrawable(R.drawable.shape_collection_item1_bg))
            }
            null, 0 -> {
                img3.setImageDrawable(null)
                img2.setImageDrawable(context.getCompatDrawable(R.drawable.shape_collection_item2_bg))
                img1.setImageDrawable(context.getCompatDrawable(R.drawable.shape_collection_item1_bg))
            }
            else -> {
                img1.loadRoundImageNet1(
                    context,
                    item.coverImages!![2],
                    radius = 5,
                    scaleWithImage = 128
                )
                img2.loadRoundImageNet1(
                    context,
                    item.coverImages!![1],
                    scaleWithImage = 144
                )
                img3.loadRoundImageNet1(
                    context,
                    item.coverImages!![0],
                    radius = 5,
                    scaleWithImage = 160
                )
            }
        }
    }
}
