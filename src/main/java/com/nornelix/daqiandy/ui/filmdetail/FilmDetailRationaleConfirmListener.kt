/*
 * Forwards the rationale dialog's confirm to the permission request; in this package's request
 * classes that shows the system permission prompt.
 */
package com.nornelix.daqiandy.ui.filmdetail

import permissions.dispatcher.PermissionRequest

import com.nornelix.daqiandy.widgets.CommonDialogFragment

class FilmDetailRationaleConfirmListener(
    private val request: PermissionRequest
) : CommonDialogFragment.ConfirmListener {
    override fun confirm() {
        request.proceed()
    }
}
