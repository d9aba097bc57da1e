/*
 * Guards eight MineFragment actions behind the same four runtime permissions. Each
 * ...WithPermissionCheck function runs its action at once when all four are held. When Android
 * says a rationale is due, it instead passes a PermissionRequest object to
 * showRationalePermission. Otherwise it asks the system directly, using the action's own request
 * code from 17 to 24. The fragment must forward its permission results to the
 * onRequestPermissionsResult extension, which maps each code back to its action. The request
 * classes reuse the PERMISSION_ arrays but repeat the codes as literals, so a code changed here
 * must change there too.
 */
@file:JvmName("MineFragmentPermissionsDispatcher")

package com.nornelix.daqiandy.ui.mine

import android.Manifest
import permissions.dispatcher.PermissionUtils

/**
 * Private to this file, so the request classes cannot see it and hard-code 17. Every code must
 * differ from 18 to 24 and from any other code the fragment requests with, or answers reach the
 * wrong action.
 */
private const val REQUEST_CLICKSHARE = 17

/**
 * Internal rather than private so the request classes can resend the same array from proceed. All
 * eight arrays list identical permissions, but each keeps its own code so the answer can be routed
 * back.
 */
internal val PERMISSION_CLICKSHARE = arrayOf(
    Manifest.permission.READ_PHONE_STATE,
    Manifest.permission.READ_EXTERNAL_STORAGE,
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.CAMERA
)

private const val REQUEST_ONKEYLOGIN = 18

internal val PERMISSION_ONKEYLOGIN = arrayOf(
    Manifest.permission.READ_PHONE_STATE,
    Manifest.permission.READ_EXTERNAL_STORAGE,
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.CAMERA
)

private const val REQUEST_OPENCOLLECTION = 19

internal val PERMISSION_OPENCOLLECTION = arrayOf(
    Manifest.permission.READ_PHONE_STATE,
    Manifest.permission.READ_EXTERNAL_STORAGE,
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.CAMERA
)

private const val REQUEST_OPENDOWNLOAD = 20

internal val PERMISSION_OPENDOWNLOAD = arrayOf(
    Manifest.permission.READ_PHONE_STATE,
    Manifest.permission.READ_EXTERNAL_STORAGE,
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.CAMERA
)

private const val REQUEST_OPENLIBRARY = 21

internal val PERMISSION_OPENLIBRARY = arrayOf(
    Manifest.permission.READ_PHONE_STATE,
    Manifest.permission.READ_EXTERNAL_STORAGE,
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.CAMERA
)

private const val REQUEST_OPENMESSAGE = 22

internal val PERMISSION_OPENMESSAGE = arrayOf(
    Manifest.permission.READ_PHONE_STATE,
    Manifest.permission.READ_EXTERNAL_STORAGE,
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.CAMERA
)

private const val REQUEST_OPENPERSONAL = 23

internal val PERMISSION_OPENPERSONAL = arrayOf(
    Manifest.permission.READ_PHONE_STATE,
    Manifest.permission.READ_EXTERNAL_STORAGE,
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.CAMERA
)

private const val REQUEST_OPENQUESTION = 24

internal val PERMISSION_OPENQUESTION = arrayOf(
    Manifest.permission.READ_PHONE_STATE,
    Manifest.permission.READ_EXTERNAL_STORAGE,
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.CAMERA
)

/**
 * Decides in three steps whether sharing can run now, needs an explanation first, or must wait for
 * the system dialog.
 */
fun MineFragment.clickShareWithPermissionCheck() {
  // Passes only when every one of the four permissions is already granted; one missing permission
  // sends control to the branches below.
  if (PermissionUtils.hasSelfPermissions(this.requireActivity(), *PERMISSION_CLICKSHARE)) {
    this.clickShare()
  } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CLICKSHARE)) {
    this.showRationalePermission(MineFragmentClickSharePermissionRequest(this))
  } else {
    // A first request, or one the user has blocked, goes straight to the system, and the answer
    // arrives in onRequestPermissionsResult with code 17.
    this.requestPermissions(PERMISSION_CLICKSHARE, REQUEST_CLICKSHARE)
  }
}

fun MineFragment.onKeyLoginWithPermissionCheck() {
  if (PermissionUtils.hasSelfPermissions(this.requireActivity(), *PERMISSION_ONKEYLOGIN)) {
    this.onKeyLogin()
  } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_ONKEYLOGIN)) {
    this.showRationalePermission(MineFragmentOnKeyLoginPermissionRequest(this))
  } else {
    this.requestPermissions(PERMISSION_ONKEYLOGIN, REQUEST_ONKEYLOGIN)
  }
}

// Runs the guarded action when every permission was granted; otherwise reports denial or "never ask again".
fun MineFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
  // Codes outside 17 to 24 match no branch and are ignored, so results of the fragment's other
  // requests pass through untouched.
  when (requestCode) {
    REQUEST_CLICKSHARE -> {
      // Example: for code 17, grants of GRANTED, DENIED, GRANTED, GRANTED fail this check because
      // one of the four was refused, so clickShare does not run.
      if (PermissionUtils.verifyPermissions(*grantResults)) {
        this.clickShare()
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CLICKSHARE)) {
        this.onPermissionNeverAskAgain()
      } else {
        this.onPermissionDenied()
      }
    }
    // Each branch below repeats the share branch, with its own array and action, so the three
    // outcomes stay the same for every code.
    REQUEST_ONKEYLOGIN -> {
      if (PermissionUtils.verifyPermissions(*grantResults)) {
        this.onKeyLogin()
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_ONKEYLOGIN)) {
        this.onPermissionNeverAskAgain()
      } else {
        this.onPermissionDenied()
      }
    }
    REQUEST_OPENCOLLECTION -> {
      if (PermissionUtils.verifyPermissions(*grantResults)) {
        this.openCollection()
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_OPENCOLLECTION)) {
        this.onPermissionNeverAskAgain()
      } else {
        this.onPermissionDenied()
      }
    }
    REQUEST_OPENDOWNLOAD -> {
      if (PermissionUtils.verifyPermissions(*grantResults)) {
        this.openDownload()
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_OPENDOWNLOAD)) {
        this.onPermissionNeverAskAgain()
      } else {
        this.onPermissionDenied()
      }
    }
    REQUEST_OPENLIBRARY -> {
      if (PermissionUtils.verifyPermissions(*grantResults)) {
        this.openLibrary()
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_OPENLIBRARY)) {
        this.onPermissionNeverAskAgain()
      } else {
        this.onPermissionDenied()
      }
    }
    REQUEST_OPENMESSAGE -> {
      if (PermissionUtils.verifyPermissions(*grantResults)) {
        this.openMessage()
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_OPENMESSAGE)) {
        this.onPermissionNeverAskAgain()
      } else {
        this.onPermissionDenied()
      }
    }
    REQUEST_OPENPERSONAL -> {
      if (PermissionUtils.verifyPermissions(*grantResults)) {
        this.openPersonal()
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_OPENPERSONAL)) {
        this.onPermissionNeverAskAgain()
      } else {
        this.onPermissionDenied()
      }
    }
    REQUEST_OPENQUESTION -> {
      if (PermissionUtils.verifyPermissions(*grantResults)) {
        this.openQuestion()
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_OPENQUESTION)) {
        this.onPermissionNeverAskAgain()
      } else {
        this.onPermissionDenied()
      }
    }
  }
}

/**
 * Same three-step check as clickShareWithPermissionCheck. It opens the collection directly or goes
 * through code 19.
 */
fun MineFragment.openCollectionWithPermissionCheck() {
  if (PermissionUtils.hasSelfPermissions(this.requireActivity(), *PERMISSION_OPENCOLLECTION)) {
    this.openCollection()
  } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_OPENCOLLECTION)) {
    this.showRationalePermission(MineFragmentOpenCollectionPermissionRequest(this))
  } else {
    this.requestPermissions(PERMISSION_OPENCOLLECTION, REQUEST_OPENCOLLECTION)
  }
}

/**
 * Same three-step check for openDownload. Both the rationale path and the direct path end in code
 * 20.
 */
fun MineFragment.openDownloadWithPermissionCheck() {
  if (PermissionUtils.hasSelfPermissions(this.requireActivity(), *PERMISSION_OPENDOWNLOAD)) {
    this.openDownload()
  } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_OPENDOWNLOAD)) {
    this.showRationalePermission(MineFragmentOpenDownloadPermissionRequest(this))
  } else {
    this.requestPermissions(PERMISSION_OPENDOWNLOAD, REQUEST_OPENDOWNLOAD)
  }
}

/**
 * Same three-step check for openLibrary. Answers come back under code 21.
 */
fun MineFragment.openLibraryWithPermissionCheck() {
  if (PermissionUtils.hasSelfPermissions(this.requireActivity(), *PERMISSION_OPENLIBRARY)) {
    this.openLibrary()
  } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_OPENLIBRARY)) {
    this.showRationalePermission(MineFragmentOpenLibraryPermissionRequest(this))
  } else {
    this.requestPermissions(PERMISSION_OPENLIBRARY, REQUEST_OPENLIBRARY)
  }
}

/**
 * Same three-step check for openMessage. Answers come back under code 22.
 */
fun MineFragment.openMessageWithPermissionCheck() {
  if (PermissionUtils.hasSelfPermissions(this.requireActivity(), *PERMISSION_OPENMESSAGE)) {
    this.openMessage()
  } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_OPENMESSAGE)) {
    this.showRationalePermission(MineFragmentOpenMessagePermissionRequest(this))
  } else {
    this.requestPermissions(PERMISSION_OPENMESSAGE, REQUEST_OPENMESSAGE)
  }
}

/**
 * Same three-step check for openPersonal. Answers come back under code 23.
 */
fun MineFragment.openPersonalWithPermissionCheck() {
  if (PermissionUtils.hasSelfPermissions(this.requireActivity(), *PERMISSION_OPENPERSONAL)) {
    this.openPersonal()
  } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_OPENPERSONAL)) {
    this.showRationalePermission(MineFragmentOpenPersonalPermissionRequest(this))
  } else {
    this.requestPermissions(PERMISSION_OPENPERSONAL, REQUEST_OPENPERSONAL)
  }
}

/**
 * Same three-step check for openQuestion. Answers come back under code 24, the last branch of the
 * result handler.
 */
fun MineFragment.openQuestionWithPermissionCheck() {
  if (PermissionUtils.hasSelfPermissions(this.requireActivity(), *PERMISSION_OPENQUESTION)) {
    this.openQuestion()
  } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_OPENQUESTION)) {
    this.showRationalePermission(MineFragmentOpenQuestionPermissionRequest(this))
  } else {
    this.requestPermissions(PERMISSION_OPENQUESTION, REQUEST_OPENQUESTION)
  }
}
