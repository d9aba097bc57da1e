/*
 * Holds keyword search results: movies plus the tags marking highlighted text.
 */
package com.nornelix.daqiandy.bean

data class SearchKeyWorldBean(
    //搜索高亮显示结尾标签
    var highLightEndTag: String?,
    //搜索高亮显示开始标签
    var highLightStartTag: String?,
    //电影列表
    var movies: MutableList<HighLightBean>?
)
