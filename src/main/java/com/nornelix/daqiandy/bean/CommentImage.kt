/*
 * Holds one comment image's URL, size and changeable points, all nullable; Serializable.
 */
package com.nornelix.daqiandy.bean

import java.io.Serializable

data class CommentImage(
    // Image Url
    val imgUrl: String?,
    var points: Int?,
    val width:Int?,
    val height:Int?,
): Serializable
