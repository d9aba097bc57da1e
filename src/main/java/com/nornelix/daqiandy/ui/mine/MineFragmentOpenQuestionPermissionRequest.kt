/*
 * Lets a rationale prompt resume or drop the question-page permission request. The fragment is
 * held weakly, so if it is gone both calls do nothing.
 */
package com.nornelix.daqiandy.ui.mine

import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class MineFragmentOpenQuestionPermissionRequest(target: MineFragment) : PermissionRequest {
  private val weakTarget: WeakReference<MineFragment> = WeakReference<MineFragment>(target)

  override fun proceed() {
    val target = weakTarget.get() ?: return
    // Code 24 must equal REQUEST_OPENQUESTION so the answer reaches openQuestion's branch.
    target.requestPermissions(PERMISSION_OPENQUESTION, 24)
  }

  override fun cancel() {
    val target = weakTarget.get() ?: return
    target.onPermissionDenied()
  }
}
