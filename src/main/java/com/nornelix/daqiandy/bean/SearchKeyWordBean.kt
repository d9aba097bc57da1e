package com.nornelix.daqiandy.bean

import com.nornelix.base.bean.SearchKeyWord

//搜索关键词
data class SearchKeyWordBean(
    var page: Int?,
    var pages: Int?,
    var rows: MutableList<SearchKeyWord>?,
    var size: Int?,
    var total: Int?
)
