/*
 * Lets the rationale prompt resume or abandon the comment permission flow: proceed asks the system
 * again, and cancel reports a denial.
 */
package com.nornelix.daqiandy.ui.shortvideo.frg

import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class BottomCommentFragmentClickCommentPermissionRequest(target: BottomCommentFragment) : PermissionRequest {
    /**
     * Weak reference: once the fragment is collected, both calls do nothing.
     */
    private val weakTarget: WeakReference<BottomCommentFragment> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        target.requestPermissions(PERMISSION_CLICKCOMMENT, REQUEST_CLICKCOMMENT)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied()
    }
}
