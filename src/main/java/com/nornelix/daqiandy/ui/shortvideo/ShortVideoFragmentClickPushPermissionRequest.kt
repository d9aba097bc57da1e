package com.nornelix.daqiandy.ui.shortvideo

import c7.f_2
import java.lang.ref.WeakReference

/**
 * Has no grant step and carries no bean. It only asks for permissions or reports a denial.
 */
private class ShortVideoFragmentClickPushPermissionRequest(target: ShortVideoFragment) : f_2 {
    private val weakTarget: WeakReference<ShortVideoFragment> = WeakReference<ShortVideoFragment>(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        // Request code 36 must match the fragment's result handling.
        target.requestPermissions(ShortVideoFragmentPermissionsDispatcher.PERMISSION_CLICKPUSH, 36)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied()
    }
}
