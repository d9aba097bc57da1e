/*
 * Plain class, not a data class, holding a nullable movie id.
 */
package com.nornelix.daqiandy.requestBody

class ShortVideoRecommendBehaviorBody(var movieId: String?)
