package com.nornelix.base.utils

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * Glide loaders. scaleWithImage is the image width on the 375-wide design (0: load the url as is);
 * radius is in dp.
 */
object ImageLoadUtil {

    /**
     * The url of the image scaled to scaleWithImage design width in pixels of this screen, asked
     * of the image service with its resize parameter. Blank urls and widths <= 0 stay as given.
     */
    @JvmStatic
    fun createScaleUrl(context: Context?, url: String?, scaleWithImage: Int): String {
        if (url.isNullOrBlank() || scaleWithImage <= 0 || context == null) return url ?: ""
        val width = context.resources.displayMetrics.widthPixels * scaleWithImage / 375
        val separator = if (url.contains("?")) "&" else "?"
        return "$url${separator}x-oss-process=image/resize,w_$width"
    }

    private fun options(resourceId: Int?): RequestOptions {
        var options = RequestOptions()
        if (resourceId != null) options = options.placeholder(resourceId).error(resourceId)
        return options
    }

    @JvmStatic
    fun loadCommonImageNet(context: Context, url: String?, imageView: ImageView, resourceId: Int?, scaleWithImage: Int) {
        Glide.with(context).load(createScaleUrl(context, url, scaleWithImage))
            .apply(options(resourceId)).into(imageView)
    }

    /** Rounded corners; with isRadius only the corners whose flag is true are rounded. */
    @JvmStatic
    fun loadRoundImageNet(
        context: Context, url: String, radius: Int, imageView: ImageView, resourceId: Int, scaleWithImage: Int,
        isRadius: Boolean, leftTop: Boolean, rightTop: Boolean, leftBottom: Boolean, rightBottom: Boolean,
    ) {
        val px = DensityUtils.dp2px(context, radius.toFloat())
        val transform = if (isRadius) {
            options(resourceId).transform(
                RoundedCornersTransform(context, px.toFloat(), leftTop, rightTop, leftBottom, rightBottom)
            )
        } else {
            options(resourceId).transform(CenterCrop(), RoundedCorners(px))
        }
        Glide.with(context).load(createScaleUrl(context, url, scaleWithImage)).apply(transform).into(imageView)
    }

    @JvmStatic
    fun loadRoundImageNet1(context: Context, url: String, radius: Int, imageView: ImageView, resourceId: Int, scaleWithImage: Int) {
        val px = DensityUtils.dp2px(context, radius.toFloat())
        Glide.with(context).load(createScaleUrl(context, url, scaleWithImage))
            .apply(options(resourceId).transform(CenterCrop(), RoundedCorners(px))).into(imageView)
    }

    @JvmStatic
    fun loadCircleImageNet(context: Context, url: String?, imageView: ImageView, resourceId: Int?, scaleWithImage: Int) {
        Glide.with(context).load(createScaleUrl(context, url, scaleWithImage))
            .apply(options(resourceId).circleCrop()).into(imageView)
    }

    @JvmStatic
    fun loadBitmap(context: Context, bitmap: Bitmap, imageView: ImageView, resourceId: Int) {
        Glide.with(context).load(bitmap).apply(options(resourceId)).into(imageView)
    }

    /** The video's first frame as the picture. */
    @JvmStatic
    fun loadVideoFirstImage(context: Context, url: String, imageView: ImageView, resourceId: Int) {
        Glide.with(context).load(url).apply(RequestOptions.frameOf(0).placeholder(resourceId).error(resourceId))
            .into(imageView)
    }

    @JvmStatic
    fun loadResImage(context: Context, resId: Int, imageView: ImageView) {
        Glide.with(context).load(resId).into(imageView)
    }
}
