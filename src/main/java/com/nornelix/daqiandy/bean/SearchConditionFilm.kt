package com.nornelix.daqiandy.bean

/**
 * 电影推荐
 */
data class SearchConditionFilm(
    /**
     * 封面横图
     */
    var coverHorizontalImage: String?,
    /**
     * 封面竖图
     */
    var coverVerticalImage: String?,
    /**
     * 电影id
     */
    var id: Long?,
    /**
     * 电影类型
     */
    var movieType: Int?,
    /*
    评分
     */
    var score: Float?,
    /**
     * 电影名称
     */
    var title: String?

)
