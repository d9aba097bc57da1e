// Stand-in for Umeng share SDK: a web link to share, with title, description and thumbnail.
package com.umeng.socialize.media

class UMWeb(val url: String?) {
    var title: String? = null
    var description: String? = null
    var thumb: UMImage? = null
        private set

    fun setThumb(image: UMImage?) {
        thumb = image
    }
}
