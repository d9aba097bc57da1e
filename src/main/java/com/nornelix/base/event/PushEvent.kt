package com.nornelix.base.event

import com.nornelix.base.bean.SearchKeyWord

/** Posted on "search_data" with the search result the user picked. */
data class PushEvent(var data: SearchKeyWord)
