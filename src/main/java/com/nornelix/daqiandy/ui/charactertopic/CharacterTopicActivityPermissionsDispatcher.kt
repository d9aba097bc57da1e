/*
 * Permission gate for two CharacterTopicActivity actions, collecting and sharing, which each need
 * phone-state and external-storage access. Each ...WithPermissionCheck extension takes one of
 * three paths. It runs the action at once if every permission is held. If the system wants a
 * rationale, it shows the activity's rationale with a PermissionRequest callback. Otherwise it
 * asks the system directly, using that action's request code. The activity must pass its
 * permission result to onRequestPermissionsResult, which picks the action by request code and
 * either runs it or reports the refusal.
 */
@file:JvmName("CharacterTopicActivityPermissionsDispatcher")

package com.nornelix.daqiandy.ui.charactertopic

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * The request codes 1 and 2 also appear as literals in the two PermissionRequest classes, so all
 * of them must stay the same.
 */
private const val REQUEST_CLICKCOLLECTION = 1
internal val PERMISSION_CLICKCOLLECTION =
    arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

private const val REQUEST_SHOWSHARE = 2
internal val PERMISSION_SHOWSHARE =
    arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun CharacterTopicActivity.clickCollectionWithPermissionCheck() {
    // This passes only when every listed permission is granted, so one missing permission sends
    // the call to the rationale or request branch.
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_CLICKCOLLECTION)) {
        clickCollection()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CLICKCOLLECTION)) {
        showRationalePermission(CharacterTopicActivityClickCollectionPermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_CLICKCOLLECTION, REQUEST_CLICKCOLLECTION)
    }
}

/**
 * The rationale flag is read after the user refuses. False means the system will no longer show
 * the prompt, so onPermissionNeverAskAgain runs. True means a plain refusal, so onPermissionDenied
 * runs. Unknown request codes are ignored.
 */
fun CharacterTopicActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray,) {
    when (requestCode) {
        REQUEST_CLICKCOLLECTION -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                clickCollection()
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CLICKCOLLECTION)) {
                    onPermissionNeverAskAgain()
                } else {
                    onPermissionDenied()
                }
            }
            return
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
            return
        }
        else -> {}
    }
}

/**
 * Same three-way check as the collection gate, using the share permission set and request code 2.
 */
fun CharacterTopicActivity.showShareWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_SHOWSHARE)) {
        showShare()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_SHOWSHARE)) {
        showRationalePermission(CharacterTopicActivityShowSharePermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_SHOWSHARE, REQUEST_SHOWSHARE)
    }
}
