/*
 * Request body with one numeric power switch for a setting.
 */
package com.nornelix.daqiandy.requestBody

data class PersonalSettingBody(
    // 1 open, 0 closed
    var power: Int
)
