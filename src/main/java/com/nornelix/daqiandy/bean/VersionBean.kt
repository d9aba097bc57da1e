/*
 * Carries version details as four non-null properties, and data-class equality compares all of
 * them.
 */
package com.nornelix.daqiandy.bean

data class VersionBean(
    var downloadUrl: String,
    var updateContent: String,
    var updateType: Int,
    var version: String
)
