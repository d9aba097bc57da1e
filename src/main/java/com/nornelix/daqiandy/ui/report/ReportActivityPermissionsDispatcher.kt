/*
 * Gates image selection behind the camera permission. If the permission is held, selectImg runs at
 * once; otherwise a request carrying the position is stored and the system prompt is shown. When
 * the result arrives, the stored request runs only if every result was granted, and it is cleared
 * either way.
 */
@file:JvmName("ReportActivityPermissionsDispatcher")

package com.nornelix.daqiandy.ui.report

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

internal const val REQUEST_SELECTIMG = 27
internal val PERMISSION_SELECTIMG = arrayOf(Manifest.permission.CAMERA)
/**
 * This is a single top-level slot, so a second request made before the result arrives replaces the
 * first.
 */
private var pendingSelectImg: GrantableRequest? = null
fun ReportActivity.selectImgWithPermissionCheck(position: Int) {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_SELECTIMG)) {
        selectImg(position)
    } else {
        pendingSelectImg = ReportActivitySelectImgPermissionRequest(this, position)
        ActivityCompat.requestPermissions(this, PERMISSION_SELECTIMG, REQUEST_SELECTIMG)
    }
}

fun ReportActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_SELECTIMG -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                pendingSelectImg?.grant()
            }
            pendingSelectImg = null
        }
    }
}
