// Stand-in for Aliyun number authentication SDK: click handler of a view added to the auth page.
package com.mobile.auth.gatewayauth

import android.content.Context

interface CustomInterface {
    fun onClick(context: Context)
}
