package com.nornelix.daqiandy.requestBody

data class PersonalAttentionBody(
    var fuid: String,
    var type: Int
)
