package com.nornelix.daqiandy.ui.login

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

/**
 * Holds the activity weakly so a pending dialog doesn't keep it alive. If it is gone, both calls
 * do nothing.
 */
private class LoginActivityClickLoginPermissionRequest(target: LoginActivity) : PermissionRequest {
    private val weakTarget: WeakReference<LoginActivity> = WeakReference(target)
    override fun proceed() {
        val target: LoginActivity = weakTarget.get() ?: return
        // Request code 15 must match what the generated result handler checks.
        ActivityCompat.requestPermissions(target, PERMISSION_CLICKLOGIN, 15)
    }

    override fun cancel() {
        val target: LoginActivity = weakTarget.get() ?: return
        target.onPermissionDenied()
    }
}
