/*
 * Makes three actions of ShortVideoDetailActivity (attention, like and share) wait for runtime
 * permissions. Each public check runs its action at once when every permission is held. Otherwise
 * it asks the system, or first shows a rationale, and parks a GrantableRequest in a file-level
 * slot for that request code. The activity must pass its permission results to
 * onRequestPermissionsResult. That function takes the parked request out of its slot and either
 * grants it or reports a never-ask-again or denied result. The slots are shared by all activity
 * instances, so a newer check for the same action replaces the one still pending.
 */
@file:JvmName("ShortVideoDetailActivityPermissionsDispatcher")

package com.nornelix.daqiandy.ui.shortvideodetail

import android.Manifest
import androidx.core.app.ActivityCompat
import com.nornelix.daqiandy.bean.VideoDataBean
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils
import java.lang.ref.WeakReference

/**
 * The request codes only have to differ from each other, because onRequestPermissionsResult uses
 * them to tell which action a result belongs to.
 */
private const val REQUEST_CLICKATTENTION = 0
private const val REQUEST_CLICKLIKE = 1
private const val REQUEST_CLICKSHARE = 2

private val PERMISSION_CLICKATTENTION = arrayOf(
    Manifest.permission.READ_PHONE_STATE,
    Manifest.permission.READ_EXTERNAL_STORAGE,
    Manifest.permission.WRITE_EXTERNAL_STORAGE
)
/**
 * Like needs exactly the permissions attention needs; both names refer to the same array.
 */
private val PERMISSION_CLICKLIKE = PERMISSION_CLICKATTENTION
/**
 * Adding an element to an array gives a new four-item array, so share asks for the camera on top
 * of the three.
 */
private val PERMISSION_CLICKSHARE = PERMISSION_CLICKATTENTION + Manifest.permission.CAMERA

/**
 * Each slot holds the request made while the system dialog is open; it is null when the
 * permissions were already held and after the result has been handled.
 */
private var PENDING_CLICKATTENTION: GrantableRequest? = null
private var PENDING_CLICKLIKE: GrantableRequest? = null
private var PENDING_CLICKSHARE: GrantableRequest? = null

/**
 * One pending action per request code, holding the activity weakly. [action] runs once the
 * permissions are granted.
 */
private class ShortVideoDetailActivityPermissionRequest(
    target: ShortVideoDetailActivity,
    private val permissions: Array<String>,
    private val requestCode: Int,
    private val action: (ShortVideoDetailActivity) -> Unit
) : GrantableRequest {
    private val weakTarget = WeakReference(target)

    override fun proceed() {
        // Once the activity has been collected, proceed does nothing, so no dialog is raised for a
        // closed screen.
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, permissions, requestCode)
    }

    override fun grant() {
        weakTarget.get()?.let(action)
    }

    override fun cancel() {
        weakTarget.get()?.onPermissionDenied()
    }
}

private fun ShortVideoDetailActivity.withPermissionCheck(
    permissions: Array<String>,
    requestCode: Int,
    rationale: Boolean,
    action: (ShortVideoDetailActivity) -> Unit
): GrantableRequest? {
    // When every permission is already held, the action runs at once and null is returned, so the
    // caller's pending slot is cleared.
    if (PermissionUtils.hasSelfPermissions(this, *permissions)) {
        action(this)
        return null
    }
    val request = ShortVideoDetailActivityPermissionRequest(this, permissions, requestCode, action)
    // With rationale true and the system asking for an explanation, the request goes to
    // showRationalePermission instead; its proceed asks with the same code and its cancel reports
    // a denial.
    if (rationale && PermissionUtils.shouldShowRequestPermissionRationale(this, *permissions)) {
        showRationalePermission(request)
    } else {
        ActivityCompat.requestPermissions(this, permissions, requestCode)
    }
    return request
}

fun ShortVideoDetailActivity.clickAttentionWithPermissionCheck(bean: VideoDataBean) {
    PENDING_CLICKATTENTION = withPermissionCheck(PERMISSION_CLICKATTENTION, REQUEST_CLICKATTENTION, true) {
        it.clickAttention(bean)
    }
}

fun ShortVideoDetailActivity.clickLikeWithPermissionCheck(bean: VideoDataBean) {
    PENDING_CLICKLIKE = withPermissionCheck(PERMISSION_CLICKLIKE, REQUEST_CLICKLIKE, true) { it.clickLike(bean) }
}

/**
 * Sharing also needs the camera; its rationale and denial go to the same handlers as the others.
 */
fun ShortVideoDetailActivity.clickShareWithPermissionCheck(bean: VideoDataBean) {
    PENDING_CLICKSHARE = withPermissionCheck(PERMISSION_CLICKSHARE, REQUEST_CLICKSHARE, true) { it.clickShare(bean) }
}

fun ShortVideoDetailActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    val permissions = when (requestCode) {
        REQUEST_CLICKATTENTION -> PERMISSION_CLICKATTENTION
        REQUEST_CLICKLIKE -> PERMISSION_CLICKLIKE
        REQUEST_CLICKSHARE -> PERMISSION_CLICKSHARE
        else -> return
    }
    val pending = when (requestCode) {
        // Each slot is emptied as it is read, so a repeated result cannot run the action twice; a
        // null slot simply skips grant.
        REQUEST_CLICKATTENTION -> PENDING_CLICKATTENTION.also { PENDING_CLICKATTENTION = null }
        REQUEST_CLICKLIKE -> PENDING_CLICKLIKE.also { PENDING_CLICKLIKE = null }
        else -> PENDING_CLICKSHARE.also { PENDING_CLICKSHARE = null }
    }
    // A denial with no rationale left to show is treated as never-ask-again, and any other denial
    // as a plain denial.
    if (PermissionUtils.verifyPermissions(*grantResults)) {
        pending?.grant()
    } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *permissions)) {
        onPermissionNeverAskAgain()
    } else {
        onPermissionDenied()
    }
}
