/*
 * Request body for a banner click, carrying only the banner's Long id.
 */
package com.nornelix.daqiandy.requestBody

data class BannerClickBody(
    var id: Long
)
