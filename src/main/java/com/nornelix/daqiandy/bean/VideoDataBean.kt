/*
 * Holds one short-video item as received, with optional movie, user and video parts and a list
 * position that defaults to -1. The censor status decides which player source type the item gets.
 * copyData rebuilds the parts field by field as the base module's temp beans.
 */
package com.nornelix.daqiandy.bean

import com.nornelix.base.bean.MovieInfoTemp
import com.nornelix.base.bean.ShortVideoTempBean
import com.nornelix.base.bean.ShortVideoUserTemp
import com.nornelix.base.bean.VideoInfoTemp
import com.nornelix.daqiandy.widgets.aliyun.VideoSourceType

data class VideoDataBean(

    var censorStatus: String? = null,
    var movieInfo: MovieInfo?,
    var user: User?,
    var videoInfo: VideoInfo?,
    var position: Int = -1
) {
    fun getSourceType(): VideoSourceType {
        // Only an exact match of "success" yields TYPE_STS; a null status or any other value, such
        // as "pending", falls to TYPE_ERROR_NOT_SHOW.
        return if (censorStatus == STATUS_CENSOR_SUCCESS) VideoSourceType.TYPE_STS else VideoSourceType.TYPE_ERROR_NOT_SHOW
    }

    fun copyData(): ShortVideoTempBean {
        // The movie part is the only one left null when its source is null; otherwise its eight
        // fields are copied into a MovieInfoTemp.
        val searchKeyWord = movieInfo?.let {
            val countries = it.mcountries
            val id = it.mid
            val publishTime = it.mpublishTime
            val tags = it.mtags
            val title = it.mtitle
            val coverHorizontal = it.coverHorizontalImage
            val coverVertical = it.coverVerticalImage
            val score = it.score
            MovieInfoTemp(mcountries = countries,
                mid = id,
                mpublishTime = publishTime,
                mtags = tags,
                mtitle = title,
                coverHorizontalImage = coverHorizontal,
                coverVerticalImage = coverVertical,
                score = score)
        }
        // The user and video parts are always built, with empty fields when the source is missing.
        val shortVideoUserTemp = ShortVideoUserTemp(nickName = user?.nickName,
            uid = user?.uid,
            userImg = user?.userImg,
            watched = user?.watched)

        // isLike alone gets a default, so a missing video part or a null flag becomes 0 rather
        // than null.
        val videoInfoTemp = VideoInfoTemp(desc = videoInfo?.desc,
            isLike = videoInfo?.isLike ?: 0,
            commentCount = videoInfo?.commentCount,
            likes = videoInfo?.likes,
            shareCount = videoInfo?.shareCount,
            vid = videoInfo?.vid,
            videoUrl = videoInfo?.videoUrl,
            coverUrl = videoInfo?.coverUrl)
        // Only these three parts carry over, and censorStatus and position are not part of the
        // copy.
        return ShortVideoTempBean(movieInfo = searchKeyWord,
            user = shortVideoUserTemp,
            videoInfo = videoInfoTemp)
    }

    companion object {
        /**
         * Compared with == against censorStatus, so case and spacing must match exactly.
         */
        const val STATUS_CENSOR_SUCCESS = "success"
    }
}
