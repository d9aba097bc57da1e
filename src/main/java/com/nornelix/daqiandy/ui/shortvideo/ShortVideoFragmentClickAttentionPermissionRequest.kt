/*
 * Keeps a pending follow (attention) action for a ShortVideoFragment while permissions are asked.
 * proceed requests PERMISSION_CLICKATTENTION with code 34, grant runs clickAttention on the stored
 * bean, and cancel reports the denial. The fragment is held weakly, so each call does nothing once
 * it is gone.
 */
package com.nornelix.daqiandy.ui.shortvideo

import permissions.dispatcher.GrantableRequest
import com.nornelix.daqiandy.bean.VideoDataBean
import java.lang.ref.WeakReference

internal class ShortVideoFragmentClickAttentionPermissionRequest(target: ShortVideoFragment, private val bean: VideoDataBean) : GrantableRequest {
    private val weakTarget: WeakReference<ShortVideoFragment> = WeakReference<ShortVideoFragment>(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        target.requestPermissions(PERMISSION_CLICKATTENTION, 34)
    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.clickAttention(bean)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied()
    }
}
