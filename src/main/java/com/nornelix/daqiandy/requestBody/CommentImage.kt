package com.nornelix.daqiandy.requestBody

data class CommentImage(
    var imageId: Long,
    var points: Int,
    var width: Int,
    var height: Int
)
