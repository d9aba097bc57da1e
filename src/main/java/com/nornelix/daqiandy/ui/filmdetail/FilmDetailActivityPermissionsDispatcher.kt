/*
 * Gates each film-detail action behind runtime permissions. A *WithPermissionCheck extension runs
 * the action at once when all its permissions are held, and otherwise asks the system under a
 * request code unique to that action. onRequestPermissionsResult switches on that code to run the
 * action or to report the denial. The download action needs only storage permissions and skips the
 * rationale, so it parks its arguments in a file-level pending request until the result arrives.
 */
@file:JvmName("FilmDetailActivityPermissionsDispatcher")

package com.nornelix.daqiandy.ui.filmdetail

import androidx.core.app.ActivityCompat
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils
import com.nornelix.daqiandy.bean.MovieResult

/**
 * Phone state plus read and write storage; comment, download, library, like, report and share all
 * request this same set.
 */
internal val PERMISSION_CLICKCOMMENT = arrayOf("android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

/**
 * Codes 6 to 12 are distinct, which is what lets onRequestPermissionsResult tell the actions
 * apart, so any change must keep them unique.
 */
private const val REQUEST_CLICKCOMMENT = 6

fun FilmDetailActivity.clickCommentWithPermissionCheck() {
    // hasSelfPermissions needs every listed permission granted, so one missing permission sends
    // the flow to a request branch.
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_CLICKCOMMENT)) {
        clickComment()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CLICKCOMMENT)) {
        // Android reports a rationale as due after an earlier denial without never ask again, so
        // an explanation comes before the next ask.
        showRationalePermission(FilmDetailActivityClickCommentPermissionRequest(this))
    } else {
        // On a first request, or once asking is blocked, the system is asked directly and the
        // outcome arrives under code 6.
        ActivityCompat.requestPermissions(this, PERMISSION_CLICKCOMMENT, REQUEST_CLICKCOMMENT)
    }
}

internal val PERMISSION_CLICKDOWNLOAD = arrayOf("android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

private const val REQUEST_CLICKDOWNLOAD = 7

/**
 * Same check, rationale and request sequence as the comment action, with code 7 and clickDownload.
 */
fun FilmDetailActivity.clickDownloadWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_CLICKDOWNLOAD)) {
        clickDownload()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CLICKDOWNLOAD)) {
        showRationalePermission(FilmDetailActivityClickDownloadPermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_CLICKDOWNLOAD, REQUEST_CLICKDOWNLOAD)
    }
}

internal val PERMISSION_CLICKLIBRARY = arrayOf("android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

private const val REQUEST_CLICKLIBRARY = 8

fun FilmDetailActivity.clickLibraryWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_CLICKLIBRARY)) {
        clickLibrary()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CLICKLIBRARY)) {
        showRationalePermission(FilmDetailActivityClickLibraryPermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_CLICKLIBRARY, REQUEST_CLICKLIBRARY)
    }
}

internal val PERMISSION_CLICKLIKE = arrayOf("android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

private const val REQUEST_CLICKLIKE = 9

fun FilmDetailActivity.clickLikeWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_CLICKLIKE)) {
        clickLike()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CLICKLIKE)) {
        showRationalePermission(FilmDetailActivityClickLikePermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_CLICKLIKE, REQUEST_CLICKLIKE)
    }
}

internal val PERMISSION_CLICKREPORT = arrayOf("android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

private const val REQUEST_CLICKREPORT = 10

fun FilmDetailActivity.clickReportWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_CLICKREPORT)) {
        clickReport()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CLICKREPORT)) {
        showRationalePermission(FilmDetailActivityClickReportPermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_CLICKREPORT, REQUEST_CLICKREPORT)
    }
}

internal val PERMISSION_CLICKSHARE = arrayOf("android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

private const val REQUEST_CLICKSHARE = 11

fun FilmDetailActivity.clickShareWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_CLICKSHARE)) {
        clickShare()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CLICKSHARE)) {
        showRationalePermission(FilmDetailActivityClickSharePermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_CLICKSHARE, REQUEST_CLICKSHARE)
    }
}

/**
 * Only the two storage permissions; READ_PHONE_STATE is not requested for this action.
 */
internal val PERMISSION_DOWNLOADCLICK = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

private const val REQUEST_DOWNLOADCLICK = 12

/**
 * Holds at most one parked download, so a second call before the result arrives overwrites the
 * first and only the latest arguments run.
 */
private var PENDING_DOWNLOADCLICK: GrantableRequest? = null

/**
 * There is no rationale branch here: when a permission is missing, the call is parked and the
 * system dialog is requested at once with code 12.
 */
fun FilmDetailActivity.downloadClickWithPermissionCheck(type: Int, bean: List<MovieResult.EpisodeBean>) {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_DOWNLOADCLICK)) {
        downloadClick(type, bean)
    } else {
        PENDING_DOWNLOADCLICK = FilmDetailActivityDownloadClickPermissionRequest(this, type, bean)
        ActivityCompat.requestPermissions(this, PERMISSION_DOWNLOADCLICK, REQUEST_DOWNLOADCLICK)
    }
}

/**
 * Codes outside 6 to 12 match no branch, so the call does nothing for them.
 */
fun FilmDetailActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        // verifyPermissions is true only when every grantResults entry is granted, and then the
        // action runs as if it had been allowed from the start.
        REQUEST_CLICKCOMMENT -> if (PermissionUtils.verifyPermissions(*grantResults)) {
            clickComment()
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CLICKCOMMENT)) {
            onPermissionNeverAskAgain()
        } else {
            onPermissionDenied()
        }
        // Codes 7 to 11 follow the same three-way split, each with its own action.
        REQUEST_CLICKDOWNLOAD -> if (PermissionUtils.verifyPermissions(*grantResults)) {
            clickDownload()
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CLICKDOWNLOAD)) {
            onPermissionNeverAskAgain()
        } else {
            onPermissionDenied()
        }
        REQUEST_CLICKLIBRARY -> if (PermissionUtils.verifyPermissions(*grantResults)) {
            clickLibrary()
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CLICKLIBRARY)) {
            onPermissionNeverAskAgain()
        } else {
            onPermissionDenied()
        }
        REQUEST_CLICKLIKE -> if (PermissionUtils.verifyPermissions(*grantResults)) {
            clickLike()
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CLICKLIKE)) {
            onPermissionNeverAskAgain()
        } else {
            onPermissionDenied()
        }
        REQUEST_CLICKREPORT -> if (PermissionUtils.verifyPermissions(*grantResults)) {
            clickReport()
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CLICKREPORT)) {
            onPermissionNeverAskAgain()
        } else {
            onPermissionDenied()
        }
        REQUEST_CLICKSHARE -> if (PermissionUtils.verifyPermissions(*grantResults)) {
            clickShare()
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_CLICKSHARE)) {
            onPermissionNeverAskAgain()
        } else {
            onPermissionDenied()
        }
        // This branch calls no denial handler, so a refusal simply drops the parked request.
        REQUEST_DOWNLOADCLICK -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                // grant() re-invokes downloadClick with the parked arguments, unless the weakly
                // held activity is already gone.
                PENDING_DOWNLOADCLICK?.grant()
            }
            // Cleared whether granted or not, so a later code-12 result finds nothing to run and
            // the parked episode list is released.
            PENDING_DOWNLOADCLICK = null
        }
    }
}
