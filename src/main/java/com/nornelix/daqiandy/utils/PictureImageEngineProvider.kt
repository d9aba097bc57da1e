/*
 * Each call loads a url with Glide and shows it in the view the picture selector passes. The grid
 * and folder calls load straight into an ImageView at a fixed size with centre crop. The preview
 * call is different: it decodes a Bitmap, reports the start and end of loading to the callback,
 * and hands the bitmap to showBitmap, which shows it in exactly one of two views.
 */
package com.nornelix.daqiandy.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.ImageViewState
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * The one image engine the picture selector gets: every picture it shows is loaded through Glide.
 * provide, createImageEngine and getImageEngine all hand out the same instance.
 */
object PictureImageEngineProvider {

    /**
     * The lazy delegate builds the engine on first access and is synchronized by default, so calls
     * racing on that first access still share one instance.
     */
    private val engine: ImageEngine by lazy { GlideImageEngine() }

    @JvmStatic
    fun provide(): ImageEngine = engine

    @JvmStatic
    fun createImageEngine(): ImageEngine = engine

    @JvmStatic
    fun getImageEngine(): ImageEngine = engine

    private class GlideImageEngine : ImageEngine {

        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadImage(
            context: Context, url: String, imageView: ImageView,
            longImageView: SubsamplingScaleImageView?, callback: OnImageCompleteCallback?
        ) {
            // A Bitmap, not a drawable, is loaded because its width and height decide which view
            // shows it.
            Glide.with(context).asBitmap().load(url).into(object : BitmapImageViewTarget(imageView) {
                override fun onLoadStarted(placeholder: android.graphics.drawable.Drawable?) {
                    super.onLoadStarted(placeholder)
                    callback?.onShowLoading()
                }

                // Failure only hides the loading state; what appears is whatever error drawable
                // super sets on imageView.
                override fun onLoadFailed(errorDrawable: android.graphics.drawable.Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    callback?.onHideLoading()
                }

                // super is not called, so the target never sets the bitmap itself; showBitmap puts
                // it in imageView or in the long-image view. A null resource hides loading and
                // leaves both views as they were.
                override fun setResource(resource: Bitmap?) {
                    callback?.onHideLoading()
                    if (resource == null) return
                    showBitmap(resource, imageView, longImageView)
                }
            })
        }

        override fun loadImage(
            context: Context, url: String, imageView: ImageView, longImageView: SubsamplingScaleImageView?
        ) {
            // A null callback means this overload reports no loading state.
            loadImage(context, url, imageView, longImageView, null)
        }

        override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
            // sizeMultiplier scales the overridden size, so folder covers decode at about 90 by 90
            // px before the crop.
            Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().sizeMultiplier(0.5f)
                .into(imageView)
        }

        override fun loadAsGifImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).asGif().load(url).into(imageView)
        }

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
            // Grid cells decode at 200 by 200 px, centre-cropped, so large originals are never
            // decoded at full size.
            Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView)
        }

        // Long pictures go to the zoomable long-image view, the others to the plain ImageView.
        private fun showBitmap(bitmap: Bitmap, imageView: ImageView, longImageView: SubsamplingScaleImageView?) {
            // With no long-image view, isLong is false and every picture goes to imageView,
            // whatever its shape.
            val isLong = longImageView != null && MediaUtils.isLongImg(bitmap.width, bitmap.height)
            // Both visibilities are set on each call, so a view pair reused for a long picture and
            // then a short one never shows both.
            longImageView?.visibility = if (isLong) View.VISIBLE else View.GONE
            imageView.visibility = if (isLong) View.GONE else View.VISIBLE
            if (isLong) {
                // The !! holds because isLong is true only when longImageView is not null.
                longImageView!!.isQuickScaleEnabled = true
                longImageView.isZoomEnabled = true
                longImageView.setImage(ImageSource.bitmap(bitmap), ImageViewState(0f, PointF(0f, 0f), 0))
            } else {
                imageView.setImageBitmap(bitmap)
            }
        }
    }
}
