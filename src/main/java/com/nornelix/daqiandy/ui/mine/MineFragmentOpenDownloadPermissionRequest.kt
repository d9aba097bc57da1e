/*
 * Lets a rationale prompt resume or drop the download permission request. The fragment is held
 * weakly, so if it is gone both calls do nothing.
 */
package com.nornelix.daqiandy.ui.mine

import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class MineFragmentOpenDownloadPermissionRequest(target: MineFragment) : PermissionRequest {
  private val weakTarget: WeakReference<MineFragment> = WeakReference<MineFragment>(target)

  override fun proceed() {
    val target = weakTarget.get() ?: return
    // Code 20 must equal REQUEST_OPENDOWNLOAD so the answer reaches openDownload's branch.
    target.requestPermissions(PERMISSION_OPENDOWNLOAD, 20)
  }

  override fun cancel() {
    val target = weakTarget.get() ?: return
    target.onPermissionDenied()
  }
}
