/*
 * Lets a rationale prompt resume or drop the library permission request. The fragment is held
 * weakly, so if it is gone both calls do nothing.
 */
package com.nornelix.daqiandy.ui.mine

import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class MineFragmentOpenLibraryPermissionRequest(target: MineFragment) : PermissionRequest {
  private val weakTarget: WeakReference<MineFragment> = WeakReference<MineFragment>(target)

  override fun proceed() {
    val target = weakTarget.get() ?: return
    // Code 21 must equal REQUEST_OPENLIBRARY so the answer reaches openLibrary's branch.
    target.requestPermissions(PERMISSION_OPENLIBRARY, 21)
  }

  override fun cancel() {
    val target = weakTarget.get() ?: return
    target.onPermissionDenied()
  }
}
