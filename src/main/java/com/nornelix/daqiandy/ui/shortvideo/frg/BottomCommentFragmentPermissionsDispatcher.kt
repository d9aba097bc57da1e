/*
 * Gates clickComment behind READ_PHONE_STATE. The check extension runs clickComment at once when
 * the permission is held; otherwise it shows a rationale first if the system advises one, or
 * requests the permission directly. The result extension finishes the flow for
 * REQUEST_CLICKCOMMENT by running clickComment, onPermissionNeverAskAgain or onPermissionDenied.
 */
@file:JvmName("BottomCommentFragmentPermissionsDispatcher")

package com.nornelix.daqiandy.ui.shortvideo.frg

import android.Manifest
import permissions.dispatcher.PermissionUtils

/**
 * onRequestPermissionsResult below ignores results with any other request code.
 */
internal const val REQUEST_CLICKCOMMENT = 0

internal val PERMISSION_CLICKCOMMENT = arrayOf(Manifest.permission.READ_PHONE_STATE)


/**
 * Extension for [BottomCommentFragment] to provide permissions.
 */
fun BottomCommentFragment.clickCommentWithPermissionCheck() {
    val hasPermission = PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_CLICKCOMMENT)
    if (hasPermission) {
        clickComment()
    } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CLICKCOMMENT)) {
            showRationalePermission(BottomCommentFragmentClickCommentPermissionRequest(this))
        } else {
            requestPermissions(PERMISSION_CLICKCOMMENT, REQUEST_CLICKCOMMENT)
        }
    }
}

/**
 * Extension for [BottomCommentFragment] to provide permissions.
 */
fun BottomCommentFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_CLICKCOMMENT -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                clickComment()
            } else {
                // After a denial, no advised rationale means the user chose not to be asked again.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CLICKCOMMENT)) {
                    onPermissionNeverAskAgain()
                } else {
                    onPermissionDenied()
                }
            }
        }
    }
}
