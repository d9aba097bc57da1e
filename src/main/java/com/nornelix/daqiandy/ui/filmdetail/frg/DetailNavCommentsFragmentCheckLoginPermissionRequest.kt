/*
 * Holds a pending login permission request for DetailNavCommentsFragment through a weak reference,
 * so nothing happens once the fragment is gone. proceed asks again with request code 5, and grant
 * runs checkLogin with the stored callback.
 */
package com.nornelix.daqiandy.ui.filmdetail.frg

import permissions.dispatcher.GrantableRequest
import java.lang.ref.WeakReference

internal class DetailNavCommentsFragmentCheckLoginPermissionRequest internal constructor(target: DetailNavCommentsFragment, callback: () -> Unit) : GrantableRequest {

  private val weakTarget: WeakReference<DetailNavCommentsFragment>

  private val callback: () -> Unit

  init {
      this.weakTarget = WeakReference(target)
      this.callback = callback
  }

  override fun proceed() {
    val target = this.weakTarget.get() ?: return
    target.requestPermissions(PERMISSION_CHECKLOGIN, 5)
  }

  override fun cancel() {
  }

  override fun grant() {
    val target = this.weakTarget.get() ?: return
    target.checkLogin(callback)
  }
}
