// Stand-in for Umeng U-Link SDK: the callback of link and install-parameter look-ups.
package com.umeng.umlink

import android.net.Uri

interface UMLinkListener {
    fun onLink(path: String, params: HashMap<String, String>)
    fun onInstall(params: HashMap<String, String>, uri: Uri)
    fun onError(error: String)
}
