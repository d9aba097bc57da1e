// Stand-in for Aliyun short-video common utils: loads an image into a view through Glide.
package com.aliyun.svideo.common.utils.image

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoaderImpl {
    private var context: Context? = null
    private var path: String? = null
    private var options: ImageLoaderOptions? = null
    private var listener: ImageLoaderRequestListener<Bitmap>? = null

    fun loadImage(context: Context, path: String?, options: ImageLoaderOptions): ImageLoaderImpl = apply {
        this.context = context
        this.path = path
        this.options = options
    }

    fun listener(listener: ImageLoaderRequestListener<Bitmap>?): ImageLoaderImpl = apply { this.listener = listener }

    fun into(view: ImageView?) {
        val ctx = context ?: return
        view ?: return
        var request = Glide.with(ctx).asBitmap().load(path)
        options?.let {
            if (it.placeholder != 0) request = request.placeholder(it.placeholder)
            if (it.thumbnail > 0f) request = request.thumbnail(it.thumbnail)
        }
        val l = listener
        if (l != null) request = request.listener(object : RequestListener<Bitmap> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirst: Boolean) =
                l.onLoadFailed(e?.message ?: "load failed", isFirst)

            override fun onResourceReady(
                resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirst: Boolean
            ) = l.onResourceReady(resource, isFirst)
        })
        request.into(view)
    }
}
