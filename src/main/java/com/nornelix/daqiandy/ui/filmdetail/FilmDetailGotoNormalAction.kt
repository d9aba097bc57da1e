/*
 * Leaves full screen, hides the activity's toast, and starts one-key login one second later.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.daqiandy.commonmodel.LoginModelModel

internal class FilmDetailGotoNormalAction(
    private val activity: FilmDetailActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.dpPlayer.gotoNormalScreen()
        // Posted to the player view with a 1000 ms delay, so hideToast below runs before the login
        // starts.
        activity.dpPlayer.postDelayed(
            {
                LoginModelModel.getInstance().oneKeyLogin(activity)
            }, 1000)
        activity.hideToast()
    }
}
