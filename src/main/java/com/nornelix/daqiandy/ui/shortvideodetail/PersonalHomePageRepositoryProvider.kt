/*
 * Builds a new PersonalHomePageRepository on each invoke, with no caching.
 */
package com.nornelix.daqiandy.ui.shortvideodetail

import com.nornelix.daqiandy.ui.personal.PersonalHomePageRepository

object PersonalHomePageRepositoryProvider {
    operator fun invoke(): PersonalHomePageRepository {
        return PersonalHomePageRepository()
    }
}
