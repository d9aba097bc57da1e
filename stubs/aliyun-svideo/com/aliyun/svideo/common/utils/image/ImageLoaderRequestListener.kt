// Stand-in for Aliyun short-video common utils: the result callback of an image load.
package com.aliyun.svideo.common.utils.image

interface ImageLoaderRequestListener<T> {
    fun onResourceReady(resource: T?, isFirstResource: Boolean): Boolean
    fun onLoadFailed(exception: String, isFirstResource: Boolean): Boolean
}
