package com.nornelix.daqiandy.ui.filmdetail

import c7.f_2

import com.nornelix.daqiandy.widgets.CommonDialogFragment

class FilmDetailRationaleCancelListener(
    private val request: f_2
) : CommonDialogFragment.CancelListener {
    override fun cancel() {
        // For the request classes in this package, cancelling ends in onPermissionDenied.
        request.cancel()
    }
}
