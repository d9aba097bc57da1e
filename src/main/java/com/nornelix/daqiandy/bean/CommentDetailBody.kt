/*
 * Carries a required cid and a sort value that defaults to 1.
 */
package com.nornelix.daqiandy.bean

class CommentDetailBody (
    var cid:Long,
    var sort: Int = 1
        )
