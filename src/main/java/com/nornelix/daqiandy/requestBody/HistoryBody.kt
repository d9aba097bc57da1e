package com.nornelix.daqiandy.requestBody

// the Mine page asks for the first page
data class HistoryBody(
    var page: Int = 1
)
