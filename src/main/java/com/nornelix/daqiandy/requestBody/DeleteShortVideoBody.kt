package com.nornelix.daqiandy.requestBody

data class DeleteShortVideoBody(
    var vid: String
)
