/*
 * Gates clickAddLibrary behind READ_PHONE_STATE. If the permission is held, it runs at once.
 * Otherwise a pending request is stored and either a rationale is shown or the system is asked
 * directly. onRequestPermissionsResult then acts on the result for code 26 and clears the pending
 * request.
 */
@file:JvmName("RecommendFragmentPermissionsDispatcher")

package com.nornelix.daqiandy.ui.recommend

import android.Manifest
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

private const val REQUEST_CLICKADDLIBRARY = 26

// 需要添加到媒体库，读取手机权限
internal val PERMISSION_CLICKADDLIBRARY = arrayOf(
        Manifest.permission.READ_PHONE_STATE
)

/**
 * This is a single file-level slot shared by every RecommendFragment, so a newer check overwrites
 * an older pending request.
 */
private var PENDING_CLICKADDLIBRARY: GrantableRequest? = null

fun RecommendFragment.clickAddLibraryWithPermissionCheck(position: Int) {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_CLICKADDLIBRARY)) {
        this.clickAddLibrary(position)
    } else {
        PENDING_CLICKADDLIBRARY = RecommendFragmentClickAddLibraryPermissionRequest(
                this,
                position
        )
        // The rationale path hands over the pending request, whose proceed issues the same request
        // with code 26.
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CLICKADDLIBRARY)) {
            PENDING_CLICKADDLIBRARY?.let { showRationalePermission(it) }
        } else {
            requestPermissions(
                    PERMISSION_CLICKADDLIBRARY,
                    REQUEST_CLICKADDLIBRARY
            )
        }
    }
}

fun RecommendFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_CLICKADDLIBRARY -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_CLICKADDLIBRARY?.grant()
            } else {
                // After a denial, the absence of a rationale normally means the user chose never
                // to be asked again. That case goes to onPermissionNeverAskAgain instead of
                // onPermissionDenied.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CLICKADDLIBRARY)) {
                    onPermissionNeverAskAgain()
                } else {
                    onPermissionDenied()
                }
            }
            // Cleared after every result for this code, whether granted or denied, so a late grant
            // cannot fire twice.
            PENDING_CLICKADDLIBRARY = null
        }
    }
}
