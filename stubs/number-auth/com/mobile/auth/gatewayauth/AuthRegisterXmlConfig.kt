// Stand-in for Aliyun number authentication SDK: a layout the app puts over the auth page.
package com.mobile.auth.gatewayauth

import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate

class AuthRegisterXmlConfig private constructor(val layoutId: Int, val delegate: AbstractPnsViewDelegate?) {
    class Builder {
        private var layoutId = 0
        private var delegate: AbstractPnsViewDelegate? = null

        fun setLayout(layoutId: Int, delegate: AbstractPnsViewDelegate?) = apply {
            this.layoutId = layoutId
            this.delegate = delegate
        }

        fun build() = AuthRegisterXmlConfig(layoutId, delegate)
    }
}
