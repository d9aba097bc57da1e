package com.nornelix.daqiandy.ui.login

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

/**
 * Weak reference: once the activity is collected, proceed and cancel are silently ignored.
 */
private class LoginActivityClickProtocolPermissionRequest(target: LoginActivity) : PermissionRequest {
    private val weakTarget: WeakReference<LoginActivity> = WeakReference(target)
    override fun proceed() {
        val target: LoginActivity = weakTarget.get() ?: return
        // Request code 16 must match the generated result handler.
        ActivityCompat.requestPermissions(target, PERMISSION_CLICKPROTOCOL, 16)
    }

    override fun cancel() {
        val target: LoginActivity = weakTarget.get() ?: return
        target.onPermissionDenied()
    }
}
