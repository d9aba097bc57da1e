/*
 * Suspending action taking a HandleException; invoking it returns without effect.
 */
package com.nornelix.daqiandy.ui.homepage

import com.nornelix.base.exption.HandleException

class GetBannerByClientAndLocationErrorAction {
    suspend operator fun invoke(e: HandleException) {

    }
}
