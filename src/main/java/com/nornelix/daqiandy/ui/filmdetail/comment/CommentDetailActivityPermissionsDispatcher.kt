@file:JvmName("CommentDetailActivityPermissionsDispatcher")

package com.nornelix.daqiandy.ui.filmdetail.comment

import android.Manifest
import androidx.core.app.ActivityCompat
import c7.a_2
import c7.g_2

private var PENDING_CHECKLOGIN: a_2? = null

fun CommentDetailActivity.checkLoginWithPermissionCheck(callback: () -> Unit) {
    if (g_2.b(this, *PERMISSION_CHECKLOGIN)) {
        checkLogin(callback)
   } else {
        // Only one pending login request is kept; a second call before the result replaces this
        // one, and its callback is dropped.
        PENDING_CHECKLOGIN = CommentDetailActivityCheckLoginPermissionRequest(this, callback)
        ActivityCompat.requestPermissions(
               this, PERMISSION_CHECKLOGIN, REQUEST_CHECKLOGIN         )
   }
}

private var PENDING_CHECKREPORT: a_2? = null

fun CommentDetailActivity.checkReportWithPermissionCheck(callback: () -> Unit) {
    if (g_2.b(this, *PERMISSION_CHECKREPORT)) {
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
    // Both actions ask for the same permission, so only the distinct request codes keep the
    // callbacks apart; other codes are ignored.
    when (requestCode) {
        REQUEST_CHECKLOGIN -> {
            if (g_2.f(*grantResults)) {
                PENDING_CHECKLOGIN?.grant()
           }
            // Cleared whether or not access was granted, so a refused callback can never run
            // later.
            PENDING_CHECKLOGIN = null
       }
        REQUEST_CHECKREPORT -> {
            if (g_2.f(*grantResults)) {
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
