/*
 * Callback handed to the activity's rationale prompt for sharing: proceed asks the system again
 * for PERMISSION_SHOWSHARE and cancel reports denial, and a weak reference means both do nothing
 * once the activity is gone.
 */
package com.nornelix.daqiandy.ui.charactertopic

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

//定义权限处理RequestPermission
internal class CharacterTopicActivityShowSharePermissionRequest(target: CharacterTopicActivity) :
    PermissionRequest {
    private val weakTarget: WeakReference<CharacterTopicActivity> = WeakReference(target)
    override fun proceed() {
        val target = weakTarget.get() ?: return
        // Code 2 must match REQUEST_SHOWSHARE so that the result handler runs showShare.
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWSHARE, 2)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied()
    }

}
