/*
 * Carries one comment's author, text, images and like data, and lastReplyLog nests another comment
 * of the same type.
 */
package com.nornelix.daqiandy.bean

import java.io.Serializable

/**
 * Java serialization fails unless every non-null nested object, including images and reply user
 * info, is serializable too.
 */
data class FilmCommentBean(
    val cid : Long?,
    val content : String?,
    val deployDate : Long?,
    val id : Long?,
    val imgs : List<CommentImage>?,
    var isThumbsUp : Int?, // 是否点赞
    val mid : Long?,
    val nickname : String?,
    val replyCount : Int?,
    var thumbsUpCount : Int?,
    val title : String?,
    val uid : Long?,
    val userImg : String?,

    var replyUserInfo : FilmReplyUserInfo?,
    var lastReplyLog : FilmCommentBean?
): Serializable
