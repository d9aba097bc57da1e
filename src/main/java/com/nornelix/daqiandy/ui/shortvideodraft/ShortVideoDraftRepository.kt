/*
 * Empty repository that inherits all of its behaviour from BaseRepository.
 */
package com.nornelix.daqiandy.ui.shortvideodraft

import com.nornelix.base.BaseRepository

class ShortVideoDraftRepository : BaseRepository()
