/*
 * Holds one library entry's movie covers, score and episode counts; selectState defaults to false,
 * so callers may omit it.
 */
package com.nornelix.daqiandy.bean

data class FilmLibrary(
    var coverHorizontalImage : String?,
    var coverVerticalImage : String?,
    var id : Long?,
    var movieId : Long?,
    var movieType : Int?,
    var score : String?,
    var title : String?,
    var totalNumber : Int?,
    var updateNumber : Int?,
    var selectState : Boolean = false
)
