package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.daqiandy.ui.personal.fragment.PersonalHomeRepository

/**
 * personalHomeRepository 的延迟初始化
 */
internal val personalHomeRepositoryFactory: () -> PersonalHomeRepository = {
    PersonalHomeRepository()
}
