// Stand-in for LeLink cast SDK: receives the devices a browse finds.
package com.hpplay.sdk.source.browse.api

fun interface IBrowseListener {
    fun onBrowse(resultCode: Int, list: List<LelinkServiceInfo>)

    companion object {
        const val BROWSE_SUCCESS = 1
    }
}
