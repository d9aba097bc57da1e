/*
 * Holds a pending like-permission request for the activity: proceed asks the system for
 * PERMISSION_CLICKLIKE, and cancel reports denial to the activity.
 */
package com.nornelix.daqiandy.ui.filmdetail

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionRequest

import java.lang.ref.WeakReference

internal class FilmDetailActivityClickLikePermissionRequest(target: FilmDetailActivity) : PermissionRequest {
  /**
   * Held weakly so a pending request does not keep the activity alive; once it is collected, both
   * methods just return.
   */
  private val weakTarget: WeakReference<FilmDetailActivity> = WeakReference(target)

  override fun proceed() {
    val target = weakTarget.get()
    ?: return
    // 9 is the like permission request code
    ActivityCompat.requestPermissions(target, PERMISSION_CLICKLIKE,
    9)
  }

  override fun cancel() {
    val target = weakTarget.get()
    ?: return
    target.onPermissionDenied()
  }
}
