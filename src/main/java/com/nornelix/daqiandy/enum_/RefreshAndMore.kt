package com.nornelix.daqiandy.enum_

/** Keys (by name) of the refresh-or-load-more results that list view models post. */
enum class RefreshAndMore {
    STATE_REFRESH,
    STATE_MORE,
}
