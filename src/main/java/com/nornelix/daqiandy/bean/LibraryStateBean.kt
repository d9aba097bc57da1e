/*
 * Reports exists for a movieId together with a numeric id; all nullable.
 */
package com.nornelix.daqiandy.bean

data class LibraryStateBean(
    var exists: Boolean?,
    var movieId: String?,
    var id: Long?
)
