/*
 * Holds a short-video user's nickname, id, image and watched value, all nullable.
 */
package com.nornelix.base.bean

data class ShortVideoUserTemp(
	 var nickName: String?,
	 var uid: Long?,
	 var userImg: String?,
	 var watched: Int?
)
