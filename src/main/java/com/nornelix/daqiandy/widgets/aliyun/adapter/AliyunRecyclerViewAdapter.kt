/*
 * Backs a vertical feed of short-video rows, binding each VideoDataBean's author avatar,
 * like/comment/share counts, follow button, description, optional movie strip and cover image, and
 * passing taps to an ItemChildClickListener. Callers change counts through update, updateLike,
 * updateShareNum and updateAttention, which edit the bean in place and notify with payload "1".
 * The logged-in uid and screen size are read once in init, so a later login or logout needs uid
 * reassigned. When initUtil has supplied a VideoUtil, covers come from its cache, and a cache miss
 * queues a task so a later bind can use the cached bitmap.
 */
package com.nornelix.daqiandy.widgets.aliyun.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.svideo.common.utils.image.ImageLoaderImpl
import com.aliyun.svideo.common.utils.image.ImageLoaderOptions
import com.aliyun.svideo.common.utils.image.ImageLoaderRequestListener
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.nornelix.base.ext.click
import com.nornelix.base.ext.commentConversion
import com.nornelix.base.ext.loadCircleImageNet
import com.nornelix.base.ext.loadCommonNet
import com.nornelix.base.utils.LogUtils
import com.nornelix.base.utils.VideoUtil
import com.nornelix.daqiandy.R
import com.nornelix.daqiandy.bean.VideoDataBean
import com.nornelix.daqiandy.utils.AnimationUtils
import com.nornelix.daqiandy.utils.DateUtil
import com.nornelix.base.user.UserManager

class AliyunRecyclerViewAdapter(private val mContext: Context) :
    RecyclerView.Adapter<AliyunRecyclerViewAdapter.MyViewHolder>() {
    private var mVideoListBeanItems: MutableList<VideoDataBean> =
        ArrayList()
    /**
     * The current user's id, or null when no user is logged in; the bind methods compare it with
     * each author's uid to hide the follow button on the user's own videos.
     */
    var uid: Long? = null
    /**
     * Filled in init from display metrics in pixels and read only by loadPicture.
     */
    private val mScreenPoint: Point = Point() //屏幕的宽高
    private var itemChildClickListener: ItemChildClickListener? = null
    /**
     * When null, covers always come from coverUrl; when set, its cache is tried first.
     */
    var videoUtil: VideoUtil? = null
    /**
     * Sizes iv from the loaded bitmap's aspect ratio before the image is shown; resource!! throws
     * if the loader reports a null bitmap.
     */
    private fun loadPicture(holder: MyViewHolder, coverPath: String?, iv: ImageView?) {
        val impl = ImageLoaderImpl()
        val load = impl.loadImage(
            mContext,
            coverPath,
            ImageLoaderOptions.Builder()
                .asBitmap() //强制转成Bitmap
                .placeholder(android.R.color.black)
                .thumbnail(0.1f) //缩放
                .build()
        )
        load.listener(object : ImageLoaderRequestListener<Bitmap> {
            override fun onResourceReady(resource: Bitmap?, isFirstResource: Boolean): Boolean {

                //获取视频封面的宽高
                val bmWidth = resource!!.width
                val bmHeight = resource.height
                val mRatio = bmWidth.toFloat() / bmHeight.toFloat()
                val mScreenRatio: Float =
                    mScreenPoint.x.toFloat() / mScreenPoint.y.toFloat() //获取屏幕的宽高比
                // 封面接近9:16且屏幕更窄时按容器高度铺满，否则按屏幕宽度铺满
                if (mRatio <= 0.5725 && mRatio >= 0.5525 && mScreenRatio < 0.5525) {
                    // containerView.height is 0 until the row has been laid out, so a load that
                    // finishes earlier gets a zero-sized view.
                    val height: Float = (holder.containerView.height).toFloat()
                    val width: Float = height * bmWidth / bmHeight
                    val layoutParams = iv!!.layoutParams
                    layoutParams.width = width.toInt()
                    layoutParams.height = height.toInt()
                    iv.layoutParams = layoutParams
                } else {
                    // Example: a 1920x1080 cover on a 1080-wide screen gets a height of
                    // 1080*1080/1920 = 607 after truncation.
                    val width: Float = (mScreenPoint.x).toFloat()
                    val layoutParams = iv!!.layoutParams
                    val height: Float = width * bmHeight / bmWidth
                    layoutParams.width = width.toInt()
                    layoutParams.height = height.toInt()
                    iv.layoutParams = layoutParams
                }
                return false
            }

            override fun onLoadFailed(exception: String, isFirstResource: Boolean): Boolean {
                return false
            }
        }).into(iv)
    }

    /**
     * Appends a page at the end; the log runs before addAll, so it prints the old count.
     */
    fun addMoreData(videoListBeanItems: MutableList<VideoDataBean>) {
        LogUtils.e("mRecyclerViewAdapter.getItemCount()==addMoreData==" + itemCount)
        mVideoListBeanItems.addAll(videoListBeanItems)
        // The start index is the old size: with 10 items and 5 added, rows 10 to 14 are inserted.
        notifyItemRangeInserted(
            mVideoListBeanItems.size - videoListBeanItems.size,
            videoListBeanItems.size
        )
    }

    /**
     * Prepends a page, so every existing row's position shifts up by the number of items added.
     */
    fun addUpMoreData(videoListBeanItems: MutableList<VideoDataBean>) {
        mVideoListBeanItems.addAll(0, videoListBeanItems)
        notifyItemRangeInserted(0, videoListBeanItems.size)
    }

    override fun getItemCount(): Int {
        return mVideoListBeanItems.size
    }

    fun initUtil(videoUtil: VideoUtil?) {
        this.videoUtil = videoUtil
    }

    /**
     * Replaces the list without any notify call, so the RecyclerView only shows the new data after
     * a later notify or when the adapter is attached.
     */
    fun setData(videoListBeanItems: MutableList<VideoDataBean>?) {
        mVideoListBeanItems.clear()
        if (videoListBeanItems != null) {
            mVideoListBeanItems.addAll(videoListBeanItems)
        }
        LogUtils.e("mRecyclerViewAdapter.getItemCount()==setData==" + itemCount)
    }

    fun setonItemChildClickListener(itemChildClickListener: ItemChildClickListener?) {
        this.itemChildClickListener = itemChildClickListener
    }

    /*
     * 更新单个条Item
     * */
    fun update(position: Int) {
        val data = mVideoListBeanItems[position]
        var likeNum: Int = data.videoInfo?.commentCount ?: 0

        data.videoInfo?.commentCount = ++likeNum
        notifyItemChanged(position, "1")
    }

    /**
     * Sets the follow flag on every item whose author uid matches the tapped item's author, so all
     * of that author's videos switch together.
     */
    fun updateAttention(position: Int, attention: Boolean) {
        val clickBean = mVideoListBeanItems[position]
        clickBean.user?.watched = (if (attention) 1 else 0)
        for (it in mVideoListBeanItems) {
            if (it.user?.uid == clickBean.user?.uid) {
                it.user?.watched = (if (attention) 1 else 0)
            }
        }
        // The whole list is refreshed because matching items can be anywhere; the guard avoids a
        // zero-length range.
        if (mVideoListBeanItems.isNotEmpty()) {
            notifyItemRangeChanged(
                0,
                mVideoListBeanItems.size,
                "1"
            )
        }
    }

    /**
     * Liking adds one and unliking subtracts one, e.g. 12 becomes 13 or 11, and isLike is set to 1
     * or 0 to match.
     */
    fun updateLike(position: Int, like: Boolean) {
        val data = mVideoListBeanItems[position]
        var likeNum: Int = data.videoInfo?.likes ?: 0

        data.videoInfo?.likes = if (like) ++likeNum else --likeNum
        data.videoInfo?.isLike = (if (like) 1 else 0)
        notifyItemChanged(position, "1")
    }

    /*
     * 更新分享次数
     * */
    fun updateShareNum(position: Int) {
        val data = mVideoListBeanItems[position]
        // A null shareCount stays null, because plus runs only through the safe call.
        data.videoInfo?.shareCount = data.videoInfo?.shareCount?.plus(1)
        notifyItemChanged(position, "1")
    }

    //产生ViewHolder管理View的对象
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(mContext)
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view: View = inflater.inflate(R.layout.layout_list_player_recyclerview_item, parent, false)
        return MyViewHolder(view)
    }

    //数据绑定
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val bean = mVideoListBeanItems[position]
        holder.img_head.loadCircleImageNet(mContext, bean.user?.userImg, R.mipmap.icon_user_head)
        holder.tv_like.text = bean.videoInfo?.likes?.commentConversion()
        holder.tv_comment.text = bean.videoInfo?.commentCount?.commentConversion()
        holder.tv_share.text = bean.videoInfo?.shareCount?.commentConversion()
        holder.tv_name.text = "@${bean.user?.nickName}"   //用户昵称
        // 关注相关逻辑
        if (uid == null) {  // 未登录
            if (bean.user?.watched == 1) {
                holder.img_attention.visibility = View.INVISIBLE
            } else {
                holder.img_attention.visibility = View.VISIBLE
            }
        } else {    // 已登录
            if (bean.user?.uid == uid) {
                holder.img_attention.visibility = View.INVISIBLE
            } else {
                if (bean.user?.watched == 1) {
                    holder.img_attention.visibility = View.INVISIBLE
                } else {
                    holder.img_attention.visibility = View.VISIBLE
                }
            }
        }
        holder.tv_like.isSelected = bean.videoInfo?.isLike == 1
        holder.tv_like.text = bean.videoInfo?.likes?.commentConversion()
        holder.tv_subject_des.setContent(bean.videoInfo?.desc) //视频描述
        holder.img_avt.loadCommonNet(mContext, bean.movieInfo?.coverHorizontalImage, R.drawable.app_img_empty, 56) //电影封面

        holder.tv_movie_name.text = bean.movieInfo?.mtitle //电影标题
        if (bean.movieInfo == null) { // 没有电影信息则不显示
            holder.ctl_bottom.visibility = View.GONE
        } else {
            holder.ctl_bottom.visibility = View.VISIBLE
            // A null publish time leaves year null, and StringBuilder then appends the text
            // "null".
            val year = bean.movieInfo?.mpublishTime?.let { DateUtil.getYear(it) } //电影发布时间
            val sb: StringBuilder = java.lang.StringBuilder()
            // Builds "score / first country / year / first tag"; a null score or missing first
            // element is appended as "null".
            sb.append(bean.movieInfo?.score).append(" / ").append(bean.movieInfo?.mcountries?.firstOrNull())
                .append(" / ").append(year).append(" / ").append(bean.movieInfo?.mtags?.firstOrNull())
            val tipStr = sb.toString()
            val sbd = SpannableString(tipStr)
            val span = ForegroundColorSpan(
                ContextCompat.getColor(
                    mContext,
                    R.color.color_FFE291
                )
            )
            // Colours only the score. For example, a score of 8.5 colours the first 3 characters
            // "8.5". A null score colours the 4 characters "null", which matches what was
            // appended.
            sbd.setSpan(
                span,
                0,
                bean.movieInfo?.score.toString().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            holder.tv_tip.text = sbd //电影评分，国家，发行时间，类型
        }

        //头像点击事件
        holder.img_head.click {
            if(itemChildClickListener != null) {
                itemChildClickListener!!.headImg(bean)
            }
        }
        //关注点击事件
        holder.img_attention.click {
            if(itemChildClickListener != null) {
                itemChildClickListener!!.addAttention(bean)
            }
        }
        //分享点击事件
        holder.tv_share.click {
            if(itemChildClickListener != null) {
                itemChildClickListener!!.share(bean)
            }
        }
        //评论点击事件
        holder.tv_comment.click {
            if(itemChildClickListener != null) {
                itemChildClickListener!!.comment(bean)
            }
        }
        //点赞点击事件
        holder.tv_like.click {
            if(itemChildClickListener != null) {
                itemChildClickListener!!.like(bean)
            }
        }
        //电影点击事件
        holder.ctl_bottom.click {
            if(itemChildClickListener != null) {
                itemChildClickListener!!.film(bean)
            }
        }
        if (videoUtil == null) {
            holder.coverView.loadCommonNet(
                mContext,
                bean.videoInfo?.coverUrl,
                R.drawable.app_img_empty,
                375
            )
        } else {
            // let runs even when vid is null; in that case the cache lookup is skipped and the
            // network cover is used.
            bean.videoInfo?.vid.let {
                val save_imageFile =
                    if (it == null) null else videoUtil?.getImage(bean.videoInfo?.vid!!)
                if (save_imageFile != null) {
                    holder.coverView.setImageBitmap(save_imageFile)
                } else {
                    holder.coverView.loadCommonNet(
                        mContext,
                        bean.videoInfo?.coverUrl,
                        R.drawable.app_img_empty,
                        375
                    )
                    // Queues generation of the cached cover from videoUrl so a later bind can take
                    // the bitmap path; videoUrl must be non-null whenever vid is set.
                    bean.videoInfo?.vid?.let {
                        videoUtil?.addImageTask(
                            bean.videoInfo?.vid!!,
                            bean.videoInfo?.videoUrl!!
                        )
                    }
                }
            }
        }
    }

    /*
     * 实现RecyclerViewAdapter的局部刷新功能
     * 局部刷新传递的数据是字符串“1”*/
    override fun onBindViewHolder(
        holder: MyViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        val data = mVideoListBeanItems[position]

        holder.tv_like.isSelected = data.videoInfo?.isLike == 1
        // The scale animation is attached on every bind of a liked item, not only right after a
        // like tap.
        if (data.videoInfo?.isLike == 1) {
            holder.tv_like.animation = AnimationUtils.startScaleAnimation()
        }
        holder.tv_like.text = data.videoInfo?.likes?.commentConversion()
        holder.tv_comment.text = data.videoInfo?.commentCount?.commentConversion()
        holder.tv_share.text = data.videoInfo?.shareCount?.commentConversion()
        holder.tv_name.text = "@${data.user?.nickName}"   //用户昵称
        // 关注相关逻辑
        if (uid == null) {  // 未登录
            if (data.user?.watched == 1) {
                holder.img_attention.visibility = View.INVISIBLE
            } else {
                holder.img_attention.visibility = View.VISIBLE
            }
        } else {    // 已登录
            if (data.user?.uid == uid) {
                holder.img_attention.visibility = View.INVISIBLE
            } else {
                if (data.user?.watched == 1) {
                    holder.img_attention.visibility = View.INVISIBLE
                } else {
                    holder.img_attention.visibility = View.VISIBLE
                }
            }
        }


    }

    /**
     * Looks up all row views once when the holder is created, so the inflated layout must contain
     * every one of these ids.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val coverView: ImageView = itemView.findViewById(R.id.img_thumb)
        val mPlayerViewRoot: FrameLayout = itemView.findViewById(R.id.list_player_root)
        val containerView: ViewGroup = itemView.findViewById(R.id.root_view)
        val img_head: ImageView = itemView.findViewById(R.id.img_head)
        val tv_like: TextView = itemView.findViewById(R.id.tv_like)
        val tv_comment: TextView = itemView.findViewById(R.id.tv_comment)
        val tv_share: TextView = itemView.findViewById(R.id.tv_share)
        val tv_name: TextView = itemView.findViewById(R.id.tv_name)
        val tv_subject_des: ExpandableTextView = itemView.findViewById(R.id.tv_subject_des)
        val img_avt: ImageView = itemView.findViewById(R.id.img_avt)
        val tv_movie_name: TextView = itemView.findViewById(R.id.tv_movie_name)
        val tv_tip: TextView = itemView.findViewById(R.id.tv_tip)
        val img_attention: ImageView = itemView.findViewById(R.id.img_attention)
        val ctl_bottom: ConstraintLayout = itemView.findViewById(R.id.ctl_bottom)
    }

    /**
     * Each callback gets the bean bound to the tapped row. The adapter changes no data itself, so
     * the caller must call the matching update method to refresh counts or follow state.
     */
    interface ItemChildClickListener {
        fun headImg(bean: VideoDataBean)
        fun addAttention(bean: VideoDataBean)

        fun like(bean: VideoDataBean)
        fun share(bean: VideoDataBean)
        fun comment(bean: VideoDataBean)
        fun film(bean: VideoDataBean)
    }

    /**
     * Property initializers and init blocks run in declaration order, so mScreenPoint is already
     * constructed when it is filled here.
     */
    init {
        val dm = mContext.resources.displayMetrics

        mScreenPoint.x = dm.widthPixels
        mScreenPoint.y = dm.heightPixels
        // uid is a snapshot taken when the adapter is built; a null user leaves the adapter in the
        // logged-out follow mode.
        val user = UserManager.getUser()
        uid = user?.uid
    }
}
