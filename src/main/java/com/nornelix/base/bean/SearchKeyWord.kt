/*
 * Holds one movie search result, with every field nullable so any missing value can be passed as
 * null.
 */
package com.nornelix.base.bean

data class SearchKeyWord(
	 var briefIntroduction: String?,
	 var countries: List<String>?,
	 var coverHorizontalImage: String?,
	 var coverVerticalImage: String?,
	 var id: Long?,
	 var movieType: Int?,
	 var publishTime: Long?,
	 var score: Double?,
	 var tags: List<String>?,
	 var title: String?
)
