/*
 * Holds a pending phone-state request for the settings screen, passed to showRationalePermission;
 * proceed asks the system again under code 28, and cancel reports denial.
 */
package com.nornelix.daqiandy.ui.setting

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class SettingActivityOpenDevicePermissionRequest(target: SettingActivity) : PermissionRequest {
    private val weakTarget: WeakReference<SettingActivity> = WeakReference(target)

    override fun proceed() {
        // Weakly held, so both methods do nothing once the activity is gone.
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, PERMISSION_OPENDEVICE, 28)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied()
    }
}
