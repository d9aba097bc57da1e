/*
 * Defers the fragment's push action behind a permission request using code 36. It carries no data
 * and has no grant step, only proceed and a cancel that calls onPermissionDenied, and it does
 * nothing if the fragment has been collected.
 */
package com.nornelix.daqiandy.ui.shortvideo

import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class ShortVideoFragmentClickPushPermissionRequest(target: ShortVideoFragment) : PermissionRequest {
    private val weakTarget: WeakReference<ShortVideoFragment> = WeakReference<ShortVideoFragment>(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        target.requestPermissions(PERMISSION_CLICKPUSH, 36)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied()
    }
}
