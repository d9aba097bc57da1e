/*
 * Pairs an integer type with a URL that defaults to empty. It is a plain class, so two instances
 * compare by reference, not by value.
 */
package com.nornelix.daqiandy.bean

class QuestionSelectImgBean(
    var type: Int,
    var url: String = ""
)
