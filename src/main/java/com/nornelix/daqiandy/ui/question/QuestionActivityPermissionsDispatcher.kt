/*
 * Checks the camera permission before selectImg runs. When the permission is missing, it stores a
 * pending request holding the tapped position and asks the system for the permission. The result
 * callback grants that request only when the permission result allows it, and clears it in every
 * case. The pending slot is a single file-level variable, so a newer request replaces an older
 * one.
 */
@file:JvmName("QuestionActivityPermissionsDispatcher")

package com.nornelix.daqiandy.ui.question

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

/**
 * This code is matched in onRequestPermissionsResult to pick out this request's result.
 */
internal const val REQUEST_SELECTIMG = 25

internal val PERMISSION_SELECTIMG = arrayOf(Manifest.permission.CAMERA)

private var PENDING_SELECTIMG: GrantableRequest? = null

fun QuestionActivity.selectImgWithPermissionCheck(position: Int) {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_SELECTIMG)) {
        selectImg(position)
    } else {
        PENDING_SELECTIMG = QuestionActivitySelectImgPermissionRequest(this, position)
        ActivityCompat.requestPermissions(this, PERMISSION_SELECTIMG, REQUEST_SELECTIMG)
    }
}

fun QuestionActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_SELECTIMG -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_SELECTIMG?.grant()
            }
            // Cleared after both grant and denial, so an old position is never replayed.
            PENDING_SELECTIMG = null

        }
    }
}
