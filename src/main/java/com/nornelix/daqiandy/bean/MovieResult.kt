/*
 * Models a movie result as nested data classes: a movie with its actors, directors, episodes,
 * titbits and honor tag, and episodes with their subtitles, audio tracks and video variants. Every
 * class is Serializable, and so is each element type its lists hold, which Java serialization of
 * the whole graph needs. MovieBean and TitbitBean are also Parcelable. They write themselves into
 * the Parcel as one Serializable value and are read back with a cast.
 */
package com.nornelix.daqiandy.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class MovieResult {

    data class ActorBean(
        val avatar: String?,
        val id: Long?,
        val name: String?,
        var isDirector: Boolean = false
    ) : Serializable

    /**
     * Only isSelected and state are mutable; state defaults to 0 when not supplied.
     */
    data class EpisodeBean(
        val briefIntroduction: String?,
        val coverImage: String?,
        val duration: Int?,
        val episodeEndingTime: Int?,
        val episodeOpeningTime: Int?,
        val id: Long?,
        val number: Int?,
        val playResolution: Int?,
        val subtitles: List<Subtitle>?,
        val title: String?,
        val tracks: List<Track>?,
        val videos: List<VideoBean>?,
        /**
         * 是否选中
         */
        var isSelected: Boolean?,

        var state: Int = 0
    ) : Serializable

    // Parcelable written out (no parcelize compiler plugin in this build): the bean travels as its Serializable form
    data class MovieBean(
        val actors: List<ActorBean>?,
        val bgColor: String?,
        val briefIntroduction: String?,
        val commentTotal: Long = 0,
        val countries: List<String>?,
        val coverHorizontalImage: String?,
        val coverVerticalImage: String?,
        val directors: List<ActorBean>?,
        val episodes: List<EpisodeBean>?,
        val honorTag: HonorTag?,
        val id: Long?,
        val languages: List<String>?,
        val movieType: Int?,
        val originalTitle: String?,
        val previewTime: Int?,
        val publishTime: Long?,
        val score: Float?,
        val seasonNumber: Int?,
        val tags: List<String>?,
        val titbits: List<TitbitBean>?,
        val title: String?,
        val totalNumber: Int?,
        val updateDescription: String?,
        val updateNumber: Int?,
        val watchCount: Int?,
        val isAuthorized: Boolean?,
        val categoryID: String? = null
    ) :Serializable, Parcelable {
        /**
         * A missing flag counts as authorized: null gives true, true gives true, and only an
         * explicit false gives false.
         */
        fun author(): Boolean {
            return this.isAuthorized == null || this.isAuthorized == true
        }
        /**
         * The vertical cover is preferred and the horizontal one is the fallback, so the image is
         * null only when both are null; the id, score and title are copied and the other slots are
         * passed as null or constants.
         */
        fun toCategoryHomeContent(): CategoryHomeContent {
           return CategoryHomeContent(
                this.coverVerticalImage
                    ?: this.coverHorizontalImage,
                null,
                null,
                null,
                null,
                this.id,
                2,
                null,
                this.score,
                this.title,
                null,
                null
            )
        }

        override fun describeContents() = 0
        /**
         * writeSerializable stores the entire object, nested lists included, so createFromParcel
         * must read it back with readSerializable.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

        /**
         * Naming the companion CREATOR yields the static CREATOR field that Parcelable reading
         * requires.
         */
        companion object CREATOR : Parcelable.Creator<MovieBean> {
            // If the parcel holds null or another type at this position, the cast throws instead
            // of returning a bean.
            override fun createFromParcel(source: Parcel) = source.readSerializable() as MovieBean
            override fun newArray(size: Int) = arrayOfNulls<MovieBean>(size)
        }
    }

    data class TitbitBean(
        val coverImage: String?,
        val id: Long?,
        val name: String?
    ):Serializable,Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

        companion object CREATOR : Parcelable.Creator<TitbitBean> {
            override fun createFromParcel(source: Parcel) = source.readSerializable() as TitbitBean
            override fun newArray(size: Int) = arrayOfNulls<TitbitBean>(size)
        }
    }

    data class HonorTag(
        var description: String?,
        var id: Long?,
        var name: String,
        var tagRankDescription: String?
    ) : Serializable

    data class Subtitle(
        var languageId: Int?,
        var title: String?,
        var url: String?
    ) : Serializable

    data class Track(
        var abbreviate: String?,
        var isDefault: Boolean?,
        var languageId: Int?,
        var languageName: String?
    ) : Serializable

    /**
     * isSelected and state can be changed after construction, while resolution and size stay
     * fixed.
     */
    data class VideoBean(
        val resolution: Int?,
        var resolutionDescription: String?,
        val size: Long?,
        var isSelected: Boolean?,
        var state: Int = 0
    ) : Serializable

}
