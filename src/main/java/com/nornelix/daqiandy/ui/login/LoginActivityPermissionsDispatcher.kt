/*
 * Gates LoginActivity's clickLogin and clickProtocol behind the phone-state runtime permission.
 * Each WithPermissionCheck extension runs its action at once if the permission is held. Otherwise
 * it either passes a PermissionRequest to showRationalePermission or asks the system directly. The
 * activity must forward its permission result to onRequestPermissionsResult, which re-runs the
 * matching action or calls onPermissionDenied. The request objects hold the activity only weakly,
 * so a pending rationale does not keep it reachable.
 */
@file:JvmName("LoginActivityPermissionsDispatcher")

package com.nornelix.daqiandy.ui.login

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

/**
 * Keep this code distinct from REQUEST_CLICKPROTOCOL, because onRequestPermissionsResult tells the
 * two actions apart only by this number.
 */
private const val REQUEST_CLICKLOGIN = 15

private val PERMISSION_CLICKLOGIN = arrayOf("android.permission.READ_PHONE_STATE")

/**
 * Both proceed and cancel silently do nothing if the activity has already been garbage collected.
 */
private class LoginActivityClickLoginPermissionRequest(target: LoginActivity) : PermissionRequest {
    private val weakTarget: WeakReference<LoginActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, PERMISSION_CLICKLOGIN, REQUEST_CLICKLOGIN)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied()
    }
}

private const val REQUEST_CLICKPROTOCOL = 16

private val PERMISSION_CLICKPROTOCOL = arrayOf("android.permission.READ_PHONE_STATE")

private class LoginActivityClickProtocolPermissionRequest(target: LoginActivity) : PermissionRequest {
    private val weakTarget: WeakReference<LoginActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, PERMISSION_CLICKPROTOCOL, REQUEST_CLICKPROTOCOL)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onPermissionDenied()
    }
}

fun LoginActivity.clickLoginWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_CLICKLOGIN)) {
        clickLogin()
    } else {
        // Android returns true here only after the user has denied the permission before without
        // choosing never to be asked again. In that case the activity explains the need first
        // instead of showing the system dialog.
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CLICKLOGIN)) {
            showRationalePermission(LoginActivityClickLoginPermissionRequest(this))
        } else {
            ActivityCompat.requestPermissions(this, PERMISSION_CLICKLOGIN, REQUEST_CLICKLOGIN)
        }
    }
}

fun LoginActivity.clickProtocolWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_CLICKPROTOCOL)) {
        clickProtocol()
    } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CLICKPROTOCOL)) {
            showRationalePermission(LoginActivityClickProtocolPermissionRequest(this))
        } else {
            ActivityCompat.requestPermissions(this, PERMISSION_CLICKPROTOCOL, REQUEST_CLICKPROTOCOL)
        }
    }
}

/**
 * A request code that matches neither constant falls through the when, so nothing runs.
 */
fun LoginActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_CLICKLOGIN -> if (PermissionUtils.verifyPermissions(*grantResults)) {
            clickLogin()
        } else {
            onPermissionDenied()
        }
        REQUEST_CLICKPROTOCOL -> if (PermissionUtils.verifyPermissions(*grantResults)) {
            clickProtocol()
        } else {
            onPermissionDenied()
        }
    }
}
