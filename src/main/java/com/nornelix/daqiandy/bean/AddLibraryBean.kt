package com.nornelix.daqiandy.bean

/**
 * A library change posted on the bus: one film (id) or several (ids), added or removed.
 */
data class AddLibraryBean(
    var id: Long? = null,
    var addLibrary: Boolean = false,
    var ids: List<Long>? = null
)
