/*
 * A shorter profile: avatar, both names, introduction and background colour, each nullable.
 */
package com.nornelix.daqiandy.bean

data class FilmWorkerInfoBean(
    var avatar: String?,
    var name: String?,
    var englishName: String?,
    var briefIntroduction: String?,
    // six hex digits, no '#'
    var bgColor: String?
)
