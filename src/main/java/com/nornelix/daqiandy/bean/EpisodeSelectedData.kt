package com.nornelix.daqiandy.bean

//当前选择的剧集
//index：剧集索引
//eid：剧集id
//time：观看时间
data class EpisodeSelectedData(val index: Int, val eid: Long, var time: Int)
