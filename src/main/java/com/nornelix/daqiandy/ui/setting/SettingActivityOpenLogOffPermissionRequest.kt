/*
 * Holds a pending phone-state request for log-off, passed to showRationalePermission; proceed asks
 * the system again under code 29, and cancel reports denial to the activity.
 */
package com.nornelix.daqiandy.ui.setting

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class SettingActivityOpenLogOffPermissionRequest(target: SettingActivity) : PermissionRequest {
    private val weakTarget: WeakReference<SettingActivity> = WeakReference(target)

    override fun proceed() {
        // Weakly held, so a dialog outliving the activity cannot revive it.
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, PERMISSION_OPENLOGOFF, 29)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied()
    }
}
