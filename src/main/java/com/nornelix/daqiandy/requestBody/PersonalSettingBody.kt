package com.nornelix.daqiandy.requestBody

data class PersonalSettingBody(
    var power: Int
)
