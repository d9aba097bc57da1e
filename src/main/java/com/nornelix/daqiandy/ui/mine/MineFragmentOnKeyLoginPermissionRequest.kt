/*
 * Lets a rationale prompt resume or drop the one-key-login permission request. The fragment is
 * held weakly, so if it is gone both calls do nothing.
 */
package com.nornelix.daqiandy.ui.mine

import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class MineFragmentOnKeyLoginPermissionRequest(target: MineFragment) : PermissionRequest {
  private val weakTarget: WeakReference<MineFragment> = WeakReference<MineFragment>(target)

  override fun proceed() {
    val target = weakTarget.get() ?: return
    // Code 18 must equal REQUEST_ONKEYLOGIN so the answer reaches onKeyLogin's branch.
    target.requestPermissions(PERMISSION_ONKEYLOGIN, 18)
  }

  override fun cancel() {
    val target = weakTarget.get() ?: return
    target.onPermissionDenied()
  }
}
