/*
 * Singleton factory function that builds a new SettingRepository on every invocation, so callers
 * never share one instance.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.daqiandy.ui.setting.SettingRepository

internal object FilmDetailViewModelSettingRepository2 : Function0<SettingRepository> {
    override operator fun invoke(): SettingRepository {
        return SettingRepository()
    }
}
