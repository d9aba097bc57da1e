/*
 * Gates two activity actions, collection and sharing, behind the same three runtime permissions.
 * Each WithPermissionCheck function runs its action at once when every permission is already held.
 * Otherwise it either shows a rationale carrying a request object or asks the system directly. The
 * system's answer comes back only if the activity forwards it to onRequestPermissionsResult, which
 * uses the request code to choose the action or a denial callback.
 */
@file:JvmName("VideoFeatureActivityPermissionsDispatcher")

package com.nornelix.daqiandy.ui.videofeature

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

internal val PERMISSION_CLICKCOLLECTION = arrayOf("android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

/**
 * Must differ from REQUEST_SHOWSHARE (40) so onRequestPermissionsResult can tell which action's
 * result arrived.
 */
internal const val REQUEST_CLICKCOLLECTION = 39

fun VideoFeatureActivity.clickCollectionWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(
            this, *PERMISSION_CLICKCOLLECTION)) {
        clickCollection()
    } else {
        // This is true after an earlier ordinary denial, so the rationale is skipped on a first
        // request and shown on later attempts.
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CLICKCOLLECTION)) {
            showRationalePermission(VideoFeatureActivityClickCollectionPermissionRequest(this))
        } else {
            ActivityCompat.requestPermissions(this, PERMISSION_CLICKCOLLECTION, REQUEST_CLICKCOLLECTION)
        }
    }
}

/**
 * Request codes other than 39 and 40 fall through the when and are ignored.
 */
fun VideoFeatureActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_CLICKCOLLECTION -> {
            // The action runs only if every entry in grantResults is granted; one denied
            // permission of the three sends control to the denial branches.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                 clickCollection()
            } else {
                // After a denial, no rationale being allowed is treated as "never ask again";
                // otherwise it counts as an ordinary denial that may be retried.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CLICKCOLLECTION)) {
                    onPermissionNeverAskAgain()
                } else {
                    onPermissionDenied()
                }
            }
        }
        REQUEST_SHOWSHARE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                 showShare()
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SHOWSHARE)) {
                    onPermissionNeverAskAgain()
                } else {
                    onPermissionDenied()
                }
            }
        }
    }
}

internal val PERMISSION_SHOWSHARE = arrayOf("android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

internal const val REQUEST_SHOWSHARE = 40

fun VideoFeatureActivity.showShareWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(
            this, *PERMISSION_SHOWSHARE)) {
        showShare()
    } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SHOWSHARE)) {
            showRationalePermission(VideoFeatureActivityShowSharePermissionRequest(this))
        } else {
            ActivityCompat.requestPermissions(this, PERMISSION_SHOWSHARE, REQUEST_SHOWSHARE)
        }
    }
}
