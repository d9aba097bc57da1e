/*
 * Makes UserMessageActivity.selectImage wait for the camera and storage permissions.
 * selectImageWithPermissionCheck runs it at once when all three are held; otherwise it starts a
 * request. onRequestPermissionsResult, called by the activity, finishes that request by selecting
 * the image or reporting the denial.
 */
package com.nornelix.daqiandy.ui.usermessage

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * Runs UserMessageActivity.selectImage once the camera and storage permissions are held.
 */
object UserMessageActivityPermissionsDispatcher {
    /**
     * Results that carry any other code are left to other handlers.
     */
    private const val REQUEST_SELECTIMAGE = 38

    val PERMISSION_SELECTIMAGE = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    fun selectImageWithPermissionCheck(target: UserMessageActivity) {
        if (PermissionUtils.hasSelfPermissions(target, *PERMISSION_SELECTIMAGE)) {
            target.selectImage()
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, *PERMISSION_SELECTIMAGE)) {
            // When the system asks for an explanation, the work goes to the request object's
            // proceed instead of asking directly.
            UserMessageActivitySelectImagePermissionRequest(target).proceed()
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SELECTIMAGE, REQUEST_SELECTIMAGE)
        }
    }

    fun onRequestPermissionsResult(target: UserMessageActivity, requestCode: Int, grantResults: IntArray) {
        if (requestCode != REQUEST_SELECTIMAGE) return
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            target.selectImage()
        } else {
            target.onPermissionDenied()
        }
    }
}
