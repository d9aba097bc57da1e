// Stand-in for LeLink cast SDK: a cast device found on the network.
package com.hpplay.sdk.source.browse.api

class LelinkServiceInfo(var name: String? = null, var uid: String? = null)
