package com.nornelix.daqiandy.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.ShortVideoCommendListBean

/**
 * Recommended trailers. The list player is moved into videoplayer by the fragment; a row shows the
 * cover before play (state 0), nothing over the player while playing (1), and the replay panel
 * once finished (3). "ITEM_PAYLOAD" rebinds only that state and the sound button.
 */
class RecommendAdapter(data: MutableList<ShortVideoCommendListBean>) :
    BaseQuickAdapter<ShortVideoCommendListBean, BaseViewHolder>(R.layout.rlv_recommend_item, data) {

    companion object {
        // Shared by all rows and the fragment's player: true while trailers play muted.
        var SOUND_MUTE = true
    }

    init {
        addChildClickViewIds(
            R.id.ctl_replay, R.id.ll_lib, R.id.ll_lib1, R.id.ll_play, R.id.ll_replay, R.id.ll_sound
        )
    }

    override fun convert(holder: BaseViewHolder, item: ShortVideoCommendListBean) {
        Glide.with(context).load(item.coverHorizontalImage).placeholder(R.drawable.app_img_empty)
            .into(holder.getView<ImageView>(R.id.img_cover_big))
        Glide.with(context).load(item.coverHorizontalImage).placeholder(R.drawable.app_img_empty)
            .into(holder.getView<ImageView>(R.id.img_cover_small))
        convertState(holder, item)
    }

    override fun convert(holder: BaseViewHolder, item: ShortVideoCommendListBean, payloads: List<Any>) {
        if (payloads.contains("ITEM_PAYLOAD")) {
            convertState(holder, item)
        } else {
            convert(holder, item)
        }
    }

    private fun convertState(holder: BaseViewHolder, item: ShortVideoCommendListBean) {
        holder.setGone(R.id.group_type_start, item.state != 0)
        holder.setGone(R.id.group_type_replay, item.state != 3)
        holder.setGone(R.id.ll_sound, item.state != 1)
        // The sound icon's selector shows "muted" when selected.
        holder.getView<ImageView>(R.id.img_sound).isSelected = SOUND_MUTE
    }
}
