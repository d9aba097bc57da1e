// Stand-in for LeLink cast SDK: reports connections to a cast device.
package com.hpplay.sdk.source.api

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo

interface IConnectListener {
    fun onConnect(info: LelinkServiceInfo, extra: Int)
    fun onDisconnect(info: LelinkServiceInfo, what: Int, extra: Int)
}
