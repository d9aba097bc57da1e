/*
 * Receives a HandleException for user exposure and does nothing with it.
 */
package com.nornelix.daqiandy.ui.shortvideo

import com.nornelix.base.exption.HandleException

internal suspend fun ShortVideoViewModel.onExposeByUserError(exception: HandleException) {

}
