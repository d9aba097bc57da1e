/*
 * Lists film comments, each with an avatar, a name, a like state and count, a title, a body, up to
 * three images, and a line with the creation time and reply count. Taps on the like button, the
 * like count and the avatar are reported as child clicks. A partial refresh sends a map payload
 * with LOAD_PRAISE set to true to redraw only the like state and count. It uses the same count
 * formatter as the full bind.
 */
package com.nornelix.daqiandy.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornelix.base.ext.loadCircleImageNet
import com.nornelix.base.ext.loadCommonNet
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.FilmCommentBean
import com.nornelix.daqiandy.utils.DateUtil

class DetailNavCommentAdapter : BaseQuickAdapter<FilmCommentBean, BaseViewHolder>(R.layout.item_detail_comment, null) {
    
    init {
        addChildClickViewIds(R.id.ivPraiseBtn)
        addChildClickViewIds(R.id.tvPraiseNum)
        addChildClickViewIds(R.id.ivUserAvatar)
    }
    
    /**
     * Null or negative counts show "0" and counts below 1000 show the plain number. Larger counts
     * show thousands with one decimal, so 1500 gives "1.5k" and 999999 gives "1000.0k". The
     * decimal separator follows the default locale.
     */
    private fun formatThumbsUpCount(count: Int?): String {
        return when {
            count == null || count < 0 -> "0"
            count < 1000 -> count.toString()
            else -> {
                // >=1000时四舍五入到小数点后一位k
                val formatted = "%.1fk".format(count / 1000.0f)
                formatted
            }
        }
    }
    
    override fun convert(holder: BaseViewHolder, item: FilmCommentBean) {
        
        // 加载头像
        holder.getView<ImageView>(R.id.ivUserAvatar).loadCircleImageNet(
            context,
            item.userImg,
            R.mipmap.icon_user_head,
            32
        )
        // 设置用户名
        holder.setText(R.id.tvUserName, item.nickname)
        // 设置点赞
        val isPraise = (item.isThumbsUp == 1)
        // The button and the count share one selected state, so their selectors switch together.
        holder.getView<ImageView>(R.id.ivPraiseBtn).isSelected = isPraise
        holder.getView<TextView>(R.id.tvPraiseNum).isSelected = isPraise
        holder.setText(R.id.tvPraiseNum, formatThumbsUpCount(item.thumbsUpCount))
        
        // 设置标题和内容
        holder.setText(R.id.tvCommentTitle, item.title)
        holder.setText(R.id.tvCommentContent, item.content)
        
        // 处理图片
        val ivCommentImages = listOf(
            holder.getView<ImageView>(R.id.ivCommentImage0),
            holder.getView<ImageView>(R.id.ivCommentImage1),
            holder.getView<ImageView>(R.id.ivCommentImage2)
        )
        
        // When imgs is null or empty, every image view is GONE. Otherwise, slots past the list
        // size become INVISIBLE and keep their space, and entries beyond the third are not shown.
        // For example, two images fill slots 0 and 1 and hide slot 2.
        val imgList = item.imgs
        if (imgList.isNullOrEmpty()) {
            ivCommentImages.forEach { it.visibility = View.GONE }
        } else {
            // 根据实际图片数量显示/隐藏ImageView
            ivCommentImages.forEachIndexed { index, imageView ->
                if (index < imgList.size) {
                    imageView.visibility = View.VISIBLE
                    // 加载封面图
                    if (imgList[index].imgUrl == null) Glide.with(context).clear(imageView)
                    imgList[index].imgUrl?.let {
                        ivCommentImages[index].loadCommonNet(
                            context,
                            it,
                            scaleWithImage = 112
                        )
                    }
                } else {
                    imageView.visibility = View.INVISIBLE
                }
            }
        }
        val sCreate = context.resources.getString(R.string.detail_film_comment_create_time)
        val sComment = context.resources.getString(R.string.detail_film_comment_comment_count)
        val sTime = DateUtil.formatDeployDate(context, item.deployDate)
        // Joins the two localized labels with the formatted deploy date and a reply count that
        // defaults to 0.
        holder.setText(R.id.tvCommentTag, "$sCreate$sTime ｜ ${item.replyCount ?: 0}$sComment")
    }
    
    override fun convert(holder: BaseViewHolder, item: FilmCommentBean, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // Payloads that are not maps, or an empty map in first place, leave the row as it is.
        if (payloads.isNotEmpty()) {
            val set = payloads[0]
            if (set is Map<*, *> && set.isEmpty()) {
                // 首个payload为空Map,不处理
            } else {
                payloads.forEach {
                    if (it is MutableMap<*, *>) {
                        val map = it as MutableMap<Int, Boolean>
                        if (map[LOAD_PRAISE] == true) {
                            // 设置点赞
                            val isPraise = (item.isThumbsUp == 1)
                            holder.getView<ImageView>(R.id.ivPraiseBtn).isSelected = isPraise
                            holder.getView<TextView>(R.id.tvPraiseNum).isSelected = isPraise
                            holder.setText(R.id.tvPraiseNum, formatThumbsUpCount(item.thumbsUpCount))
                        }
                    }
                }
            }
        }
    }
    
    companion object {
        
        val LOAD_PRAISE = 1
    }
}
