/*
 * Defers checkLogin until READ_PHONE_STATE is answered: grant() runs it with the stored callback,
 * and proceed() asks again using code 3, the same value as the dispatcher's REQUEST_CHECKLOGIN.
 */
package com.nornelix.daqiandy.ui.filmdetail.comment

import androidx.core.app.ActivityCompat
import permissions.dispatcher.GrantableRequest
import java.lang.ref.WeakReference

internal class CommentDetailActivityCheckLoginPermissionRequest(
    target: CommentDetailActivity,
    private val callback: () -> Unit
) : GrantableRequest {
    /**
     * Weak, so a held request won't keep the activity alive; once it is collected, grant and
     * proceed do nothing.
     */
    private val weakTarget: WeakReference<CommentDetailActivity> = WeakReference(target)

    override fun grant() {
        weakTarget.get()?.checkLogin(callback)
   }

    override fun proceed() {
        weakTarget.get()?.let {
             ActivityCompat.requestPermissions(
               it,
               PERMISSION_CHECKLOGIN,
               3 // request code of checkLogin
       )
       }
   }

    override fun cancel() {
   }
}
