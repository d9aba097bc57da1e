/*
 * Holds a pending share permission request while a rationale is shown. proceed reissues the system
 * request under REQUEST_SHOWSHARE so the result reaches the share branch, and cancel treats
 * dismissal as a denial.
 */
package com.nornelix.daqiandy.ui.videofeature

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class VideoFeatureActivityShowSharePermissionRequest(target: VideoFeatureActivity): PermissionRequest {
    /**
     * Weak so the rationale cannot leak the activity; a collected target makes both calls no-ops.
     */
    private val weakTarget: WeakReference<VideoFeatureActivity> = WeakReference<VideoFeatureActivity>(target)

    override fun proceed() {
        val target: VideoFeatureActivity? = weakTarget.get()
        if (target == null) return
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWSHARE, REQUEST_SHOWSHARE)
    }

    override fun cancel() {
        val target = weakTarget.get()?:return
        target.onPermissionDenied()
    }
}
