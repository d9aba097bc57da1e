/*
 * Provides a suspending callable whose invoke returns without doing any work.
 */
package com.nornelix.daqiandy.ui.filmdetail

internal class GetAppModuleSettingDoneHandler {
    suspend operator fun invoke() {
    }
}
