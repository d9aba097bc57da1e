/*
 * Lets SettingActivity run openDevice and openLogOff only after READ_PHONE_STATE is granted. Each
 * check either runs the action at once, shows a rationale whose request object re-asks on proceed,
 * or asks the system directly. The activity must forward its permission result to
 * onRequestPermissionsResult here, which uses the request code to choose between the action, the
 * never-ask callback and the denial callback.
 */
@file:JvmName("SettingActivityPermissionsDispatcher")

package com.nornelix.daqiandy.ui.setting

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * Must equal the literal 28 in SettingActivityOpenDevicePermissionRequest.proceed, or a request
 * resumed from the rationale is ignored on return.
 */
private const val REQUEST_OPENDEVICE = 28

@JvmField
internal val PERMISSION_OPENDEVICE = arrayOf(Manifest.permission.READ_PHONE_STATE)

fun SettingActivity.openDeviceWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_OPENDEVICE)) {
        openDevice()
    } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_OPENDEVICE)) {
            showRationalePermission(SettingActivityOpenDevicePermissionRequest(this))
        } else {
            ActivityCompat.requestPermissions(this, PERMISSION_OPENDEVICE, REQUEST_OPENDEVICE)
        }
    }
}

/**
 * Must equal the literal 29 in SettingActivityOpenLogOffPermissionRequest.proceed, or its result
 * is never routed to openLogOff.
 */
private const val REQUEST_OPENLOGOFF = 29

@JvmField
internal val PERMISSION_OPENLOGOFF = arrayOf(Manifest.permission.READ_PHONE_STATE)

fun SettingActivity.openLogOffWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_OPENLOGOFF)) {
        openLogOff()
    } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_OPENLOGOFF)) {
            showRationalePermission(SettingActivityOpenLogOffPermissionRequest(this))
        } else {
            ActivityCompat.requestPermissions(this, PERMISSION_OPENLOGOFF, REQUEST_OPENLOGOFF)
        }
    }
}

/**
 * Codes other than 28 and 29 fall through without any effect.
 */
fun SettingActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_OPENDEVICE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openDevice()
            } else {
                // After a refusal, no rationale means the user chose not to be asked again, so the
                // never-ask path runs instead of plain denial.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_OPENDEVICE)) {
                    onPermissionNeverAskAgain()
                } else {
                    onPermissionDenied()
                }
            }
        }
        REQUEST_OPENLOGOFF -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openLogOff()
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_OPENLOGOFF)) {
                    onPermissionNeverAskAgain()
                } else {
                    onPermissionDenied()
                }
            }
        }
    }
}
