package com.nornelix.daqiandy.requestBody

data class CommentImage(
    // id of the uploaded image
    var imageId: Long,
    var points: Int,
    var width: Int,
    var height: Int
)
