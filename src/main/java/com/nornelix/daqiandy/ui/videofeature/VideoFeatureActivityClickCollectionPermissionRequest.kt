/*
 * Holds a pending collection permission request while a rationale is shown. proceed asks the
 * system for PERMISSION_CLICKCOLLECTION under REQUEST_CLICKCOLLECTION, and cancel reports a denial
 * to the activity.
 */
package com.nornelix.daqiandy.ui.videofeature

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class VideoFeatureActivityClickCollectionPermissionRequest(target: VideoFeatureActivity): PermissionRequest {
    /**
     * Held weakly so a rationale that outlives the activity does not keep it alive; once it is
     * collected, both methods do nothing.
     */
    private val weakTarget: WeakReference<VideoFeatureActivity> = WeakReference<VideoFeatureActivity>(target)

    override fun proceed() {
        val target: VideoFeatureActivity? = weakTarget.get()
        if (target == null) return
        ActivityCompat.requestPermissions(target, PERMISSION_CLICKCOLLECTION, REQUEST_CLICKCOLLECTION)
    }

    override fun cancel() {
        val target = weakTarget.get()?:return
        target.onPermissionDenied()
    }
}
