/*
 * Remembers the tapped position and the activity so that a later grant can call
 * selectImg(position). proceed asks for the permission again, and cancel does nothing.
 */
package com.nornelix.daqiandy.ui.question

import androidx.core.app.ActivityCompat
import permissions.dispatcher.GrantableRequest
import java.lang.ref.WeakReference

internal class QuestionActivitySelectImgPermissionRequest(
    target: QuestionActivity,
    private val position: Int
) : GrantableRequest {
    /**
     * A weak reference keeps the file-level pending request from holding a destroyed activity; if
     * the activity is gone, proceed and grant simply return.
     */
    private val weakTarget: WeakReference<QuestionActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, PERMISSION_SELECTIMG, REQUEST_SELECTIMG)
    }

    override fun cancel() {

    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.selectImg(position)
    }

}
