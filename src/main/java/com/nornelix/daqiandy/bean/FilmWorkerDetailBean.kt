/*
 * A person's profile: avatar, name and English name, birthplace, birthday, family members,
 * introduction and background colour, all nullable.
 */
package com.nornelix.daqiandy.bean

data class FilmWorkerDetailBean(
    var avatar: String?,
    var name: String?,
    var englishName: String?,
    var birthplace: String?,
    var familyMembers: String?,
    var birthday: String?,
    var briefIntroduction: String?,
    // six hex digits, no '#'
    var bgColor: String?
)
