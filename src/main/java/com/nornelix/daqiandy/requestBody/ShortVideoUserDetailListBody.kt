/*
 * Holds review and display filters, a package name and paging fields; none has a default, so every
 * caller passes all five, though checkedStatus may be null.
 */
package com.nornelix.daqiandy.requestBody

data class ShortVideoUserDetailListBody(

    /**
     * 0=全部，1=已审核，2=未审核
     */
    var checkedStatus: Int?,

    /**
     * 1=仅display,0=和下架的内容
     */
    var display: Int,

    var packageName: String,

    var page: Int,

    var size: Int
)
