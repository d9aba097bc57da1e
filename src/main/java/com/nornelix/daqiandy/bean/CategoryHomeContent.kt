/*
 * Holds one category home item with all-nullable fields, plus isDirector and isAddLibrary flags
 * that default to false and can change later; Serializable.
 */
package com.nornelix.daqiandy.bean

import java.io.Serializable

data class CategoryHomeContent(
    val coverImage: String?,
    val heat: Int?,
    val movieType: Int?,
    val order: Int?,
    val publishTime: Long?,
    val redirectId: Long?,
    val redirectType: Int?,
    val redirectUrl: String?,
    val score: Float?,
    val title: String?,
    val totalNumber: Int?,
    val updateNumber: Int?,
    var isDirector: Boolean=false,
    var isAddLibrary: Boolean=false,
): Serializable  {
}
