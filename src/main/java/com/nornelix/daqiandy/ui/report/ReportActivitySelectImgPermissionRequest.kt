/*
 * Keeps the tapped position for a deferred image selection. It holds the activity only through a
 * WeakReference, so grant and proceed do nothing once the activity has been collected; cancel does
 * nothing.
 */
package com.nornelix.daqiandy.ui.report

import androidx.core.app.ActivityCompat
import permissions.dispatcher.GrantableRequest
import java.lang.ref.WeakReference

internal class ReportActivitySelectImgPermissionRequest(
    target: ReportActivity,
    private val position: Int,
) : GrantableRequest {
    private val weakTarget: WeakReference<ReportActivity> = WeakReference(target)

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.selectImg(position)
    }

    override fun cancel() {}

    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, PERMISSION_SELECTIMG, REQUEST_SELECTIMG)
    }
}
