/*
 * Groups a nullable title, description, URL and id for a video share.
 */
package com.nornelix.daqiandy.bean

data class VideoExpressShareBean(var title: String?,
                                 var desc: String?,
                                 var url: String?,
                                 var id: Long?)
