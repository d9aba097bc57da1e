/*
 * Continues or cancels the image-selection permission request: proceed asks for
 * PERMISSION_SELECTIMAGE with code 38, and cancel calls the activity's onPermissionDenied.
 */
package com.nornelix.daqiandy.ui.usermessage

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

// 分布请求权限回调类
internal class UserMessageActivitySelectImagePermissionRequest(target: UserMessageActivity) : PermissionRequest {

    /**
     * Weak, so the request does not keep the activity alive; once it is collected, both calls do
     * nothing.
     */
    private val weakTarget: WeakReference<UserMessageActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        // 权限请求
        ActivityCompat.requestPermissions(target, UserMessageActivityPermissionsDispatcher.PERMISSION_SELECTIMAGE, 38)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        // 用户拒绝了权限
        target.onPermissionDenied()
    }
}
