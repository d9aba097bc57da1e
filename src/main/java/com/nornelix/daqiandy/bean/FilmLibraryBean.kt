/*
 * Holds one page of FilmLibrary rows with nullable page, pages, size and total counters.
 */
package com.nornelix.daqiandy.bean

data class FilmLibraryBean(
    var page: Int?,
    var pages: Int?,
    var rows: List<FilmLibrary>?,
    var size: Int?,
    var total: Int?
)
