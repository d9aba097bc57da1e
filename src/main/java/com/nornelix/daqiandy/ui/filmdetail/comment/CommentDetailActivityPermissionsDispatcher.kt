/*
 * Gates checkLogin and checkReport behind READ_PHONE_STATE. Each WithPermissionCheck extension
 * runs the action at once if the permission is held; otherwise it stores a pending request in a
 * file-level slot and asks the system. The activity must forward its permission result to
 * onRequestPermissionsResult. That function matches the request code, grants the pending request
 * only if every result is granted, and then clears the slot.
 */
@file:JvmName("CommentDetailActivityPermissionsDispatcher")

package com.nornelix.daqiandy.ui.filmdetail.comment

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

/**
 * There is one slot per action, shared by all activity instances; a second request made before the
 * result arrives replaces the first callback.
 */
private var PENDING_CHECKLOGIN: GrantableRequest? = null

fun CommentDetailActivity.checkLoginWithPermissionCheck(callback: () -> Unit) {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_CHECKLOGIN)) {
        checkLogin(callback)
   } else {
        PENDING_CHECKLOGIN = CommentDetailActivityCheckLoginPermissionRequest(this, callback)
        ActivityCompat.requestPermissions(
               this, PERMISSION_CHECKLOGIN, REQUEST_CHECKLOGIN         )
   }
}

private var PENDING_CHECKREPORT: GrantableRequest? = null

fun CommentDetailActivity.checkReportWithPermissionCheck(callback: () -> Unit) {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_CHECKREPORT)) {
        checkReport(callback)
   } else {
        PENDING_CHECKREPORT = CommentDetailActivityCheckReportPermissionRequest(this, callback)
        ActivityCompat.requestPermissions(
               this, PERMISSION_CHECKREPORT, REQUEST_CHECKREPORT         )
   }
}

fun CommentDetailActivity.onRequestPermissionsResult(
    requestCode: Int,
    grantResults: IntArray
) {
    when (requestCode) {
        REQUEST_CHECKLOGIN -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_CHECKLOGIN?.grant()
           }
            // The slot is cleared even on denial, so a refused callback is dropped and never
            // retried.
            PENDING_CHECKLOGIN = null
       }
        REQUEST_CHECKREPORT -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_CHECKREPORT?.grant()
           }
            PENDING_CHECKREPORT = null
       }
   }
}

private const val REQUEST_CHECKLOGIN = 3

internal val PERMISSION_CHECKLOGIN = arrayOf(Manifest.permission.READ_PHONE_STATE)

private const val REQUEST_CHECKREPORT = 4

internal val PERMISSION_CHECKREPORT = arrayOf(Manifest.permission.READ_PHONE_STATE)
