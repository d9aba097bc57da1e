/*
 * Forwards the rationale dialog's cancel to the permission request; in this package's request
 * classes that tells the activity the permission was denied.
 */
package com.nornelix.daqiandy.ui.filmdetail

import permissions.dispatcher.PermissionRequest

import com.nornelix.daqiandy.widgets.CommonDialogFragment

class FilmDetailRationaleCancelListener(
    private val request: PermissionRequest
) : CommonDialogFragment.CancelListener {
    override fun cancel() {
        request.cancel()
    }
}
