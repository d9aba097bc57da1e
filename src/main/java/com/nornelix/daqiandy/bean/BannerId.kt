package com.nornelix.daqiandy.bean

/**
 * The banner location of each home tab; value goes out as locationId. Only the featured tab's
 * 1001 is known (the splash pre-caches it); the other two follow it.
 */
enum class BannerId(val value: Int) {
    SELETED(1001),
    TV(1002),
    FILM(1003),
}
