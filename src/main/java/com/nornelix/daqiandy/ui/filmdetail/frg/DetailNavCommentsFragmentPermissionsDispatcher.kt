/*
 * Runs the fragment's checkLogin only once the phone-state runtime permission is held, in the
 * PermissionsDispatcher style. checkLoginWithPermissionCheck either calls checkLogin at once or
 * stores a pending request and asks the system. The fragment must forward the permission result to
 * onRequestPermissionsResult, which grants or drops that stored request.
 */
@file:JvmName("DetailNavCommentsFragmentPermissionsDispatcher")

package com.nornelix.daqiandy.ui.filmdetail.frg

import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

/**
 * Request code that links the system's result back to this permission request.
 */
private const val REQUEST_CHECKLOGIN = 5

internal val PERMISSION_CHECKLOGIN = arrayOf("android.permission.READ_PHONE_STATE")

/**
 * A single file-level slot shared by every fragment instance, so a second request made before the
 * result arrives replaces the first.
 */
private var pendingCheckLogin: GrantableRequest? = null

fun DetailNavCommentsFragment.checkLoginWithPermissionCheck(callback: () -> Unit) {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_CHECKLOGIN)) {
        checkLogin(callback)
    } else {
        pendingCheckLogin = DetailNavCommentsFragmentCheckLoginPermissionRequest(this, callback)
        requestPermissions(PERMISSION_CHECKLOGIN, REQUEST_CHECKLOGIN)
    }
}

fun DetailNavCommentsFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_CHECKLOGIN -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                pendingCheckLogin?.grant()
            }
            // Cleared on both grant and denial, so a denied request's callback never runs.
            pendingCheckLogin = null
        }
    }
}
