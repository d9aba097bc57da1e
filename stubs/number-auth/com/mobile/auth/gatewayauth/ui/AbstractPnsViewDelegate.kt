// Stand-in for Aliyun number authentication SDK: the app's hook into a custom auth page layout.
package com.mobile.auth.gatewayauth.ui

import android.view.View

abstract class AbstractPnsViewDelegate {
    /** The inflated custom layout, once the auth page shows it. */
    var rootView: View? = null

    abstract fun onViewCreated(view: View)

    fun findViewById(id: Int): View? = rootView?.findViewById(id)
}
