/*
 * Plain class, not a data class, holding page and size.
 */
package com.nornelix.daqiandy.requestBody

class ShortVideoCommendListBody(var page: Int, var size: Int)
