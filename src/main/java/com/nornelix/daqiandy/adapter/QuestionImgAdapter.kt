package com.nornelix.daqiandy.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.QuestionSelectImgBean

/**
 * Picked feedback images. Type 0 is the "add" cell (the layout's own look), type 1 a picked file
 * with its delete button.
 */
class QuestionImgAdapter(data: MutableList<QuestionSelectImgBean>) :
    BaseQuickAdapter<QuestionSelectImgBean, BaseViewHolder>(R.layout.rlv_question_img_item, data) {

    init {
        addChildClickViewIds(R.id.img_delete)
    }

    override fun convert(holder: BaseViewHolder, item: QuestionSelectImgBean) {
        val img = holder.getView<ImageView>(R.id.img)
        if (item.type == 1) {
            Glide.with(context).load(item.url).placeholder(R.drawable.app_img_empty)
                .into(img)
        } else {
            // A recycled cell may still hold a picked image.
            Glide.with(context).clear(img)
            img.setImageDrawable(null)
        }
        holder.setGone(R.id.img_delete, item.type != 1)
    }
}
