/*
 * Groups three nullable integer power settings, covering liked movies, the movie library and watch
 * history.
 */
package com.nornelix.daqiandy.bean

data class UserSecrecyConfig(
    var likeMoviePower: Int?,
    var movieLibraryPower: Int?,
    var watchHistoryPower: Int?
)
