/*
 * Stores a share action for a VideoDataBean while PERMISSION_CLICKSHARE is requested with code 37,
 * and grant then calls clickShare on that bean. Unlike the other requests, cancel calls
 * onSharePermissionDenied, and the weak fragment reference makes every call skip once the fragment
 * is gone.
 */
package com.nornelix.daqiandy.ui.shortvideo

import permissions.dispatcher.GrantableRequest
import com.nornelix.daqiandy.bean.VideoDataBean
import java.lang.ref.WeakReference

internal class ShortVideoFragmentClickSharePermissionRequest(target: ShortVideoFragment, private val bean: VideoDataBean) : GrantableRequest {
    private val weakTarget: WeakReference<ShortVideoFragment> = WeakReference<ShortVideoFragment>(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        target.requestPermissions(PERMISSION_CLICKSHARE, 37)
    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.clickShare(bean)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onSharePermissionDenied()
    }
}
