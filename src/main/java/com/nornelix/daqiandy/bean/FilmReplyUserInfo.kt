/*
 * Nullable user fields for a reply; Serializable, so any added field must also be serializable.
 */
package com.nornelix.daqiandy.bean

import java.io.Serializable

data class FilmReplyUserInfo(
    var nickName: String?,
    var uid: Long?,
    var userImg: String?,
    var watched: Int?
): Serializable
