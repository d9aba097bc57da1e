// Stand-in for Aliyun short-video common utils: how an image is loaded.
package com.aliyun.svideo.common.utils.image

class ImageLoaderOptions private constructor(val asBitmap: Boolean, val placeholder: Int, val thumbnail: Float) {
    class Builder {
        private var asBitmap = false
        private var placeholder = 0
        private var thumbnail = 0f

        fun asBitmap() = apply { asBitmap = true }
        fun placeholder(resId: Int) = apply { placeholder = resId }
        fun thumbnail(sizeMultiplier: Float) = apply { thumbnail = sizeMultiplier }
        fun build() = ImageLoaderOptions(asBitmap, placeholder, thumbnail)
    }
}
