package com.nornelix.daqiandy.config

object Constants {
    /** The client type sent with banner requests: 1 is the Android app (as clientType "1"). */
    const val CLIENT = "1"

    /** The exposure source of short videos watched in the short-video feed. */
    const val SHORTVIDEOSOURCE = 1
}
