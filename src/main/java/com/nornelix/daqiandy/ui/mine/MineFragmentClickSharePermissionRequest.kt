/*
 * Lets a rationale prompt resume or drop the share permission request. The fragment is held
 * weakly, so if it is gone both calls do nothing.
 */
package com.nornelix.daqiandy.ui.mine

import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class MineFragmentClickSharePermissionRequest(target: MineFragment) : PermissionRequest {
  private val weakTarget: WeakReference<MineFragment> = WeakReference<MineFragment>(target)

  override fun proceed() {
    val target = weakTarget.get() ?: return
    // Code 17 routes the system's answer to the share branch of onRequestPermissionsResult.
    target.requestPermissions(PERMISSION_CLICKSHARE, 17)
  }

  override fun cancel() {
    val target = weakTarget.get() ?: return
    target.onPermissionDenied()
  }
}
