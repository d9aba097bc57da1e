/*
 * Holds a like action on one VideoDataBean until permissions resolve. proceed asks for
 * PERMISSION_CLICKLIKE under code 35, grant calls clickLike with that bean, and cancel calls
 * onPermissionDenied. A collected fragment turns every call into a no-op.
 */
package com.nornelix.daqiandy.ui.shortvideo

import permissions.dispatcher.GrantableRequest
import com.nornelix.daqiandy.bean.VideoDataBean
import java.lang.ref.WeakReference

internal class ShortVideoFragmentClickLikePermissionRequest(target: ShortVideoFragment, private val bean: VideoDataBean) : GrantableRequest {
    private val weakTarget: WeakReference<ShortVideoFragment> = WeakReference<ShortVideoFragment>(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        target.requestPermissions(PERMISSION_CLICKLIKE, 35)
    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.clickLike(bean)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied()
    }
}
