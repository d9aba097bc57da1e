/*
 * Gates the two login actions behind runtime permissions. Each check runs its action at once if
 * all four permissions are held; otherwise it shows a rationale through a request object or asks
 * the system directly. The system's answer must be passed to onRequestPermissionsResult, which
 * matches the request code and then runs the action, reports never-ask-again, or reports denial.
 * The item flow keeps its request in a shared pending slot so the item survives until the answer
 * arrives.
 */
@file:JvmName("HomePageFragmentPermissionsDispatcher")

package com.nornelix.daqiandy.ui.homepage

import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils
import com.nornelix.daqiandy.bean.CategoryHomeContent

internal const val REQUEST_ONKEYLOGIN = 13

/**
 * All four must be granted, so hasSelfPermissions fails if any one of them is missing.
 */
internal val PERMISSION_ONKEYLOGIN = arrayOf("android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")

fun HomePageFragment.onKeyLoginWithPermissionCheck() {
    val context = requireActivity()
    if (PermissionUtils.hasSelfPermissions(context, *PERMISSION_ONKEYLOGIN)) {
      onKeyLogin()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this,
                    *PERMISSION_ONKEYLOGIN)) {
      showRationalePermission(HomePageFragmentOnKeyLoginPermissionRequest(this))
    } else {
      requestPermissions(
        PERMISSION_ONKEYLOGIN,
        REQUEST_ONKEYLOGIN
      )
    }
}

internal const val REQUEST_ONKEYLOGINITEM = 14

internal val PERMISSION_ONKEYLOGINITEM = arrayOf("android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")

private var pendingOnKeyLoginItem: GrantableRequest? = null

fun HomePageFragment.onKeyLoginItemWithPermissionCheck(item: CategoryHomeContent) {
    val context = requireActivity()
    if (PermissionUtils.hasSelfPermissions(context, *PERMISSION_ONKEYLOGINITEM)) {
      this.onKeyLoginItem(item)
    } else {
      // Stored before asking so the result handler can still reach this item after the system
      // dialog closes.
      pendingOnKeyLoginItem = HomePageFragmentOnKeyLoginItemPermissionRequest(this, item)
      if (PermissionUtils.shouldShowRequestPermissionRationale(this,
                      *PERMISSION_ONKEYLOGINITEM)) {
        pendingOnKeyLoginItem?.let { showRationalePermission(it) }
      } else {
        requestPermissions(
          PERMISSION_ONKEYLOGINITEM,
          REQUEST_ONKEYLOGINITEM
        )
      }
    }
}

fun HomePageFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_ONKEYLOGIN -> {
            when {
                PermissionUtils.verifyPermissions(*grantResults) -> onKeyLogin()
                // A denial with no rationale left to show means the user chose not to be asked
                // again.
                !PermissionUtils.shouldShowRequestPermissionRationale(this,
                        *PERMISSION_ONKEYLOGIN)
                    -> onPermissionNeverAskAgain()
                else -> onPermissionDenied()
            }
        }
        REQUEST_ONKEYLOGINITEM -> {
            when {
                PermissionUtils.verifyPermissions(*grantResults) -> pendingOnKeyLoginItem?.grant()
                !PermissionUtils.shouldShowRequestPermissionRationale(this,
                        *PERMISSION_ONKEYLOGINITEM)
                    -> onPermissionNeverAskAgain()
                else -> onPermissionDenied()
            }
            // Cleared on every outcome so a later result cannot replay a stale item.
            pendingOnKeyLoginItem = null
        }
    }
}
