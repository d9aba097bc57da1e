package com.nornelix.daqiandy.bean

/**
 * Home tabs; value is the banner and category locationId sent to the server.
 */
enum class BannerId(val value: Int) {
    SELETED(1001),
    TV(1002),
    FILM(1003)
}
