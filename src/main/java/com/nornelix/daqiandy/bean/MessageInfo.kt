/*
 * Holds one message record; every field is nullable and mutable, and the data class supplies
 * equality, hashing and copy.
 */
package com.nornelix.daqiandy.bean

data class MessageInfo(
    var androidLink: String?,
    var category: Int?,
    //内容
    var content: String?,
    //图片集合
    var images: List<String>?,
    var ioslink: String?,
    //id
    var id: Long?,
    var linkTargetId: Long?,
    var redirectCategory: Int?,
    //标题
    var title: String?,
    //创建时间
    var createdTime: Long?

)
