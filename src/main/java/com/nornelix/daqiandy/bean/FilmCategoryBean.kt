/*
 * Describes one film category; every field is nullable, including id.
 */
package com.nornelix.daqiandy.bean

data class FilmCategoryBean(
    var briefIntroduction: String?,
    var coverImage: String?,
    var id: Long?,
    var name: String?,
    var bgColor: String?
)
