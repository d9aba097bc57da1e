package com.nornelix.daqiandy.requestBody

/** The banner whose click is counted. */
data class BannerClickBody(var id: Long)
