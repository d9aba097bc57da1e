/*
 * Runs four user actions on a short-video fragment only after the runtime permissions they need
 * are held, using the PermissionsDispatcher helpers. Each WithPermissionCheck extension runs its
 * action at once when every permission is granted. Otherwise it stores a pending GrantableRequest,
 * except for push, which takes no argument, and then either shows a rationale or calls
 * requestPermissions with its own request code. The fragment must pass its permission results to
 * onRequestPermissionsResult here. That function matches the code, resumes the action on grant or
 * reports the denial, and clears the pending slot.
 */
@file:JvmName("ShortVideoFragmentPermissionsDispatcher")

package com.nornelix.daqiandy.ui.shortvideo

import android.Manifest

import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

import com.nornelix.daqiandy.bean.VideoDataBean

/**
 * Each action has its own request code, 34 to 37, so the result handler can tell which action
 * asked.
 */
private const val REQUEST_CLICKATTENTION = 34

internal val PERMISSION_CLICKATTENTION = arrayOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
)

/**
 * Keeps the fragment and bean so the action can resume after the system dialog. It is file-level,
 * so a second call before the result arrives replaces the first.
 */
private var PENDING_CLICKATTENTION: GrantableRequest? = null

fun ShortVideoFragment.clickAttentionWithPermissionCheck(bean: VideoDataBean) {
    // This is true only when all listed permissions are already granted, so the action runs with
    // no dialog.
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_CLICKATTENTION)) {
        clickAttention(bean)
    } else {
        // Stored before the branch so that both the rationale path and the direct request path can
        // resume the same call later.
        PENDING_CLICKATTENTION = ShortVideoFragmentClickAttentionPermissionRequest(this, bean)
        // When the helper says a rationale should be shown, the fragment's rationale UI gets the
        // request to continue or cancel.
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CLICKATTENTION)) {
            PENDING_CLICKATTENTION?.let { showRationalePermission(it) }
        } else {
            requestPermissions(PERMISSION_CLICKATTENTION, REQUEST_CLICKATTENTION)
        }
    }
}

private const val REQUEST_CLICKLIKE = 35

internal val PERMISSION_CLICKLIKE = arrayOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
)

private var PENDING_CLICKLIKE: GrantableRequest? = null

fun ShortVideoFragment.clickLikeWithPermissionCheck(bean: VideoDataBean) {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_CLICKLIKE)) {
        clickLike(bean)
    } else {
        PENDING_CLICKLIKE = ShortVideoFragmentClickLikePermissionRequest(this, bean)
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CLICKLIKE)) {
            PENDING_CLICKLIKE?.let { showRationalePermission(it) }
        } else {
            requestPermissions(PERMISSION_CLICKLIKE, REQUEST_CLICKLIKE)
        }
    }
}

private const val REQUEST_CLICKPUSH = 36

internal val PERMISSION_CLICKPUSH = arrayOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
)

/**
 * The push action has no argument, so nothing is stored. The rationale request is built fresh, and
 * the result handler calls clickPush directly.
 */
fun ShortVideoFragment.clickPushWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_CLICKPUSH)) {
        clickPush()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CLICKPUSH)) {
        showRationalePermission(ShortVideoFragmentClickPushPermissionRequest(this))
    } else {
        requestPermissions(PERMISSION_CLICKPUSH, REQUEST_CLICKPUSH)
    }
}

private const val REQUEST_CLICKSHARE = 37

/**
 * Share also needs CAMERA and uses its own rationale and denial callbacks.
 */
internal val PERMISSION_CLICKSHARE = arrayOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
)

private var PENDING_CLICKSHARE: GrantableRequest? = null

fun ShortVideoFragment.clickShareWithPermissionCheck(bean: VideoDataBean) {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_CLICKSHARE)) {
        clickShare(bean)
    } else {
        PENDING_CLICKSHARE = ShortVideoFragmentClickSharePermissionRequest(this, bean)
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CLICKSHARE)) {
            PENDING_CLICKSHARE?.let { showRationaleSharePermission(it) }
        } else {
            requestPermissions(PERMISSION_CLICKSHARE, REQUEST_CLICKSHARE)
        }
    }
}

/**
 * Unknown request codes fall through the when and are ignored.
 */
fun ShortVideoFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_CLICKATTENTION -> {
            // verifyPermissions is true only when every entry in grantResults is granted.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_CLICKATTENTION?.grant()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CLICKATTENTION)) {
                onPermissionNeverAskAgain()
            } else {
                onPermissionDenied()
            }
            // Cleared on every outcome, so a stale request is never granted by a later result.
            PENDING_CLICKATTENTION = null
        }
        REQUEST_CLICKLIKE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_CLICKLIKE?.grant()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CLICKLIKE)) {
                onPermissionNeverAskAgain()
            } else {
                onPermissionDenied()
            }
            PENDING_CLICKLIKE = null
        }
        // No pending request exists for push, so there is nothing to clear.
        REQUEST_CLICKPUSH -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                clickPush()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CLICKPUSH)) {
                onPermissionNeverAskAgain()
            } else {
                onPermissionDenied()
            }
        }
        REQUEST_CLICKSHARE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_CLICKSHARE?.grant()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CLICKSHARE)) {
                // Share denials go to share-specific callbacks rather than the shared ones.
                onSharePermissionNeverAskAgain()
            } else {
                onSharePermissionDenied()
            }
            PENDING_CLICKSHARE = null
        }
    }
}
