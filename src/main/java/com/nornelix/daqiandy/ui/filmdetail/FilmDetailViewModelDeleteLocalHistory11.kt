/*
 * Suspending helper that deletes the current user's saved playback-history row for the given eid
 * from the local database, if such a row exists.
 */
package com.nornelix.daqiandy.ui.filmdetail

import com.nornelix.daqiandy.app.DqApplication
import com.nornelix.daqiandy.room.AppDatabase
import com.nornelix.base.user.UserManager

internal suspend fun FilmDetailViewModel.filmDetailViewModelDeleteLocalHistory11(eid: Long) {
    val playerHistoryDao =
        AppDatabase.getInstance(DqApplication.getInstance()).playerHistoryDao()
    // With no signed-in user, uid falls back to 0L, so the lookup and deletion use 0 as the user
    // id.
    val uid = UserManager.getCurrentUser()?.uid ?: 0L
    val queryPlayerHistory = playerHistoryDao.query(uid, eid)
    if (queryPlayerHistory != null) {
        playerHistoryDao.delete(queryPlayerHistory)
    }
}
