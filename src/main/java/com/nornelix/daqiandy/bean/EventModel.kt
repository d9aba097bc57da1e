/*
 * Groups event payload classes for home and main navigation taps.
 */
package com.nornelix.daqiandy.bean

class EventModel {

    data class HomeNavTagClick(
        val bannerId: BannerId
    )

    data class MainNavTagReselected(val itemId: Int)

}
