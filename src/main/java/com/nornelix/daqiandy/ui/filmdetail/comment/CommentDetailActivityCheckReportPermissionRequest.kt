/*
 * Defers checkReport until READ_PHONE_STATE is answered: grant() runs it with the stored callback,
 * proceed() asks again using code 4, the dispatcher's REQUEST_CHECKREPORT, and cancel() is empty.
 */
package com.nornelix.daqiandy.ui.filmdetail.comment

import androidx.core.app.ActivityCompat
import permissions.dispatcher.GrantableRequest
import java.lang.ref.WeakReference

internal class CommentDetailActivityCheckReportPermissionRequest(
    target: CommentDetailActivity,
    private val callback: () -> Unit
) : GrantableRequest {
    /**
     * Once the activity is collected, grant and proceed silently do nothing.
     */
    private val weakTarget: WeakReference<CommentDetailActivity> = WeakReference(target)

    override fun grant() {
        weakTarget.get()?.checkReport(callback)
   }

    override fun proceed() {
        weakTarget.get()?.let {
             ActivityCompat.requestPermissions(it,
               PERMISSION_CHECKREPORT,
               4) // request code of checkReport
       }
   }

    override fun cancel() {
   }
}
