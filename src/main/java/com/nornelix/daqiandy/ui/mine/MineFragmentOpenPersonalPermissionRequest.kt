/*
 * Lets a rationale prompt resume or drop the personal-page permission request. The fragment is
 * held weakly, so if it is gone both calls do nothing.
 */
package com.nornelix.daqiandy.ui.mine

import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class MineFragmentOpenPersonalPermissionRequest(target: MineFragment) : PermissionRequest {
  private val weakTarget: WeakReference<MineFragment> = WeakReference<MineFragment>(target)

  override fun proceed() {
    val target = weakTarget.get() ?: return
    // Code 23 must equal REQUEST_OPENPERSONAL so the answer reaches openPersonal's branch.
    target.requestPermissions(PERMISSION_OPENPERSONAL, 23)
  }

  override fun cancel() {
    val target = weakTarget.get() ?: return
    target.onPermissionDenied()
  }
}
