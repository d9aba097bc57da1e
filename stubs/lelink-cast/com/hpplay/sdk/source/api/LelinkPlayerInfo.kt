// Stand-in for LeLink cast SDK: what to play on which cast device.
package com.hpplay.sdk.source.api

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo

class LelinkPlayerInfo {
    var url: String? = null
    internal var startPosition = 0
    internal var type = 0
    internal var serviceInfo: LelinkServiceInfo? = null

    /** In seconds. */
    fun setStartPosition(seconds: Int) {
        startPosition = seconds
    }

    fun setType(type: Int) {
        this.type = type
    }

    fun setLelinkServiceInfo(info: LelinkServiceInfo?) {
        serviceInfo = info
    }
}
