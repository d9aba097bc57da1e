/*
 * Holds a Long id and a behaviorType defaulting to 2; a call giving only id must use a named
 * argument.
 */
package com.nornelix.daqiandy.requestBody

data class VideoExpressShareBody(

    /**
     * 	2(短视频分享) 9（影视分享）
     */
    var behaviorType: Int = 2,

    var id: Long
)
