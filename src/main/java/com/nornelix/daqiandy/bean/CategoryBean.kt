/*
 * Holds one category's child features, home contents, cover image and its size, and type codes;
 * every field but userLike may be null.
 */
package com.nornelix.daqiandy.bean

data class CategoryBean(
    var briefIntroduction: String?,
    var children: List<VideoFeatureBean>?,
    var contents: List<CategoryHomeContent>?,
    var coverImage: String?,
    var id: Long?,
    var name: String?,
    var coverImageHeight: Int?,
    var coverImageWidth: Int?,
    var type: Int?,
    var redirectType: Int?,
    var userLike: MutableList<UserLikeBean>
)
