// Stand-in for Aliyun number authentication SDK: a view the app adds to the auth page.
package com.mobile.auth.gatewayauth

import android.view.View

class AuthRegisterViewConfig private constructor(
    val view: View?, val rootViewId: Int, val customInterface: CustomInterface?
) {
    class Builder {
        private var view: View? = null
        private var rootViewId = 0
        private var customInterface: CustomInterface? = null

        fun setView(view: View?) = apply { this.view = view }
        fun setRootViewId(id: Int) = apply { rootViewId = id }
        fun setCustomInterface(c: CustomInterface?) = apply { customInterface = c }
        fun build() = AuthRegisterViewConfig(view, rootViewId, customInterface)
    }
}
