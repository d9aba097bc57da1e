package com.nornelix.daqiandy.requestBody

/**
 * {"checkedStatus":"1", "display":1, "page":31, "size":10}
 */
data class ShortVideoUserListBody(

    /**
     * 0=全部，1=已审核，2=未审核
     */
    var checkedStatus: Int? = null,

    /**
     * 1=仅display,0=和下架的内容
     */
    var display: Int? = null,

    var page: Int = 1,

    var size: Int = 10
)
