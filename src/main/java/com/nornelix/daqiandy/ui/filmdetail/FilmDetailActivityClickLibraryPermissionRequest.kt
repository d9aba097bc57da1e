/*
 * Holds a pending library-permission request for the activity: proceed asks the system for
 * PERMISSION_CLICKLIBRARY, and cancel reports denial to the activity.
 */
package com.nornelix.daqiandy.ui.filmdetail

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionRequest

import java.lang.ref.WeakReference

internal class FilmDetailActivityClickLibraryPermissionRequest(target: FilmDetailActivity) : PermissionRequest {
  /**
   * Held weakly so a pending request does not keep the activity alive; once it is collected, both
   * methods just return.
   */
  private val weakTarget: WeakReference<FilmDetailActivity> = WeakReference(target)

  override fun proceed() {
    val target = weakTarget.get()
    ?: return
    // 8 is the library permission request code
    ActivityCompat.requestPermissions(target, PERMISSION_CLICKLIBRARY,
    8)
  }

  override fun cancel() {
    val target = weakTarget.get()
    ?: return
    target.onPermissionDenied()
  }
}
