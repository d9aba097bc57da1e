package com.nornelix.base.event

/** "search_data": the search result picked while searching for a push (any item type). */
data class PushEvent(val data: Any?)
