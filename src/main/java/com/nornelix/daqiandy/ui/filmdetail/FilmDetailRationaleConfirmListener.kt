package com.nornelix.daqiandy.ui.filmdetail

import c7.f_2

import com.nornelix.daqiandy.widgets.CommonDialogFragment

class FilmDetailRationaleConfirmListener(
    private val request: f_2
) : CommonDialogFragment.ConfirmListener {
    override fun confirm() {
        // Confirming the rationale goes on to the system permission request.
        request.proceed()
    }
}
