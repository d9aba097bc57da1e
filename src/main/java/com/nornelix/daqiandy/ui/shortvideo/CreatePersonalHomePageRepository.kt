/*
 * Gives ShortVideoViewModel a helper that builds a new PersonalHomePageRepository on each call.
 */
package com.nornelix.daqiandy.ui.shortvideo

import com.nornelix.daqiandy.ui.personal.PersonalHomePageRepository

internal fun ShortVideoViewModel.createPersonalHomePageRepository(): PersonalHomePageRepository =
    PersonalHomePageRepository()
