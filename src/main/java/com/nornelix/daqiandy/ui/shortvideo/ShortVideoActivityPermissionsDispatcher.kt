/*
 * Gates the activity's push action on permissions. clickPushWithPermissionCheck calls clickPush at
 * once when all five permissions are held, and otherwise requests them under code 30.
 */
@file:JvmName("ShortVideoActivityPermissionsDispatcher")

package com.nornelix.daqiandy.ui.shortvideo

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_CLICKPUSH = 30

private val ACTIVITY_PERMISSION_CLICKPUSH = arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

fun ShortVideoActivity.clickPushWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *ACTIVITY_PERMISSION_CLICKPUSH)) {
        clickPush()
    } else {
        ActivityCompat.requestPermissions(this, ACTIVITY_PERMISSION_CLICKPUSH, REQUEST_CLICKPUSH)
    }
}

fun ShortVideoActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_CLICKPUSH -> {
            // When code 30 comes back, clickPush runs only if every permission was granted, and a
            // denial ends the flow silently.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                clickPush()
            }
        }
    }
}
